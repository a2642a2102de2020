/*
 * Splash adapter whose loadAd goes through setAdListener. Like destroy, setAdListener takes the
 * listener from this ad's SplashAdConfig and, when one is set, has a consumer call
 * SplashEventListener.onAdEvent with NOT_SUPPORT. isReady always returns false.
 */
package ad.adapter;

import android.app.Activity;
import app.ads.AdType;
import app.ads.AdWrapper;
import app.ads.BaseAd;
import app.ads.SplashAdView;
import app.ad.api.SplashAdApi;
import ad.builder.SplashAdConfig;
import app.ads.core.ExtraBundle;
import app.ads.core.Optional;

public class SplashAd extends AdWrapper<SplashAdView, SplashAdConfig, Object, Object> implements SplashAdApi {
    public SplashAd(Activity activity, ExtraBundle extraBundle, SplashAdView splashAdView) {
        super(activity, extraBundle, splashAdView, new SplashAdConfig());
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public SplashAdView.SplashAdBuilder getAdApi() {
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
        // Loading is routed through setAdListener, so loadAd and a direct setAdListener call
        // produce the same NOT_SUPPORT event.
        setAdListener(loadConf);
    }

    @Override
    public void setAdListener(BaseAd.AdLoadConf adListener) {
        // The adListener parameter is not read; the listener always comes from this ad's own
        // loadConf.
        Optional<?> listeners = loadConf.listeners;
        SplashLoadCallback callback = new SplashLoadCallback(this);
        Object listener = listeners.value;
        if (listener != null) {
            callback.accept(listener);
        }
    }

    @Override
    public void destroy() {
        Optional<?> listeners = loadConf.listeners;
        SplashDestroyCallback callback = new SplashDestroyCallback(this);
        Object listener = listeners.value;
        if (listener != null) {
            callback.accept(listener);
        }
    }
}
