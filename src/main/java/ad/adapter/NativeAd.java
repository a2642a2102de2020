/*
 * Native-ad adapter that keeps a listener in its own NativeAdConfig. For loadAd, destroy, show and
 * close, it gives that listener, when present, to a consumer made for the call. All four consumers
 * cast the listener to NativeAdManager.NativeAdListener, null-check it and read the ad's placement
 * id without invoking the listener, so none of these calls produces an event. isReady and isShow
 * return false regardless of earlier calls.
 */
package ad.adapter;

import android.app.Activity;
import app.ads.AdType;
import app.ads.AdWrapper;
import app.ads.NativeAdView;
import app.ad.api.NativeAdApi;
import ad.builder.NativeAdConfig;
import app.ads.core.ExtraBundle;
import app.ads.core.Optional;

public class NativeAd extends AdWrapper<NativeAdView, NativeAdConfig, Object, Object> implements NativeAdApi {

    public NativeAd(Activity activity, ExtraBundle extraBundle, NativeAdView nativeAdView) {
        super(activity, extraBundle, nativeAdView, new NativeAdConfig());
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
    public NativeAdView.NativeAdBuilder getAdApi() {
        // Returns the loadConf whose listeners field the four lifecycle methods read.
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
        NativeLoadCallback callback = new NativeLoadCallback(this);
        Object listener = listeners.value;
        if (listener != null) {
            callback.accept(listener);
        }
    }

    @Override
    public void destroy() {
        Optional<?> listeners = loadConf.listeners;
        NativeDestroyCallback callback = new NativeDestroyCallback(this);
        Object listener = listeners.value;
        if (listener != null) {
            callback.accept(listener);
        }
    }

    @Override
    public void show() {
        Optional<?> listeners = loadConf.listeners;
        NativeShowCallback callback = new NativeShowCallback(this);
        Object listener = listeners.value;
        // A listener of the wrong type shows up here as a ClassCastException thrown from inside
        // the consumer.
        if (listener != null) {
            callback.accept(listener);
        }
    }

    @Override
    public void close() {
        Optional<?> listeners = loadConf.listeners;
        NativeCloseCallback callback = new NativeCloseCallback(this);
        Object listener = listeners.value;
        if (listener != null) {
            callback.accept(listener);
        }
    }
}
