/*
 * Interstitial adapter that keeps its listener in its own InterstitialAdConfig and turns loadAd,
 * destroy and show into direct onAdEvent calls carrying NOT_SUPPORT. Each of these methods reads
 * loadConf.listeners, builds a consumer bound to this adapter, and runs it only when a listener is
 * present. The listener therefore has to be set through getAdApi before the call for anything to
 * be reported. isReady and isShow always stay false.
 */
package ad.adapter;

import android.app.Activity;
import app.ads.AdType;
import app.ads.AdWrapper;
import app.ads.InterstitialAdView;
import app.ad.api.InterstitialAdApi;
import ad.builder.InterstitialAdConfig;
import app.ads.core.ExtraBundle;
import app.ads.core.Optional;

/**
 * Interstitial adapter; load, destroy and show each send NOT_SUPPORT to the stored listener.
 */
public class InterstitialAd extends AdWrapper<InterstitialAdView, InterstitialAdConfig, Object, Object> implements InterstitialAdApi {

    public InterstitialAd(Activity activity, ExtraBundle extraBundle, InterstitialAdView interstitialAdView) {
        super(activity, extraBundle, interstitialAdView, new InterstitialAdConfig());
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean isShow() {
        return false;
    }

    @Override
    public InterstitialAdView.InterstitialAdBuilder getAdApi() {
        // Returns the same object that loadAd, destroy and show take the listener from.
        return loadConf;
    }

    @Override
    public AdType getAdType() {
        return adRequest.getOrDefault("adType", null);
    }

    @Override
    public String getPlacementId() {
        return adRequest.getOrDefault("ad_placement_id", "");
    }

    @Override
    public void loadAd() {
        Optional<?> listeners = loadConf.listeners;
        InterstitialLoadCallback callback = new InterstitialLoadCallback(this);
        Object listener = listeners.value;
        if (listener != null) {
            // A null listener stops the call here, so the cast inside the consumer only ever
            // receives a non-null value.
            callback.accept(listener);
        }
    }

    @Override
    public void destroy() {
        Optional<?> listeners = loadConf.listeners;
        InterstitialDestroyCallback callback = new InterstitialDestroyCallback(this);
        Object listener = listeners.value;
        if (listener != null) {
            callback.accept(listener);
        }
    }

    @Override
    public void show() {
        Optional<?> listeners = loadConf.listeners;
        InterstitialShowCallback callback = new InterstitialShowCallback(this);
        Object listener = listeners.value;
        if (listener != null) {
            callback.accept(listener);
        }
    }
}
