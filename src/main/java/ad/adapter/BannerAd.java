/*
 * Banner adapter that keeps its listener in a new BannerAdConfig and handles loadAd, destroy and
 * destroyApi the same way: each reads that listener and, when one is present, passes it to a
 * consumer built for that call. Each of those consumers casts the listener to
 * BannerController.ActivityListener, null-checks it and reads the placement id, but never calls
 * the listener back. As a result a banner is never reported as ready or loaded.
 */
package ad.adapter;

import android.app.Activity;
import app.ads.AdType;
import app.ads.AdWrapper;
import app.ads.BannerAdView;
import app.ad.api.BannerAdApi;
import ad.builder.BannerAdConfig;
import app.ads.core.ExtraBundle;
import app.ads.core.Optional;

public class BannerAd extends AdWrapper<BannerAdView, BannerAdConfig, Object, Object> implements BannerAdApi {

    public BannerAd(Activity activity, ExtraBundle extraBundle, BannerAdView bannerAd) {
        super(activity, extraBundle, bannerAd, new BannerAdConfig());
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public BannerAdView.BannerAdBuilder getAdApi() {
        // Returns the same loadConf that loadAd, destroy and destroyApi read their listener from,
        // so a listener set through this builder is the one those calls see.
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
        BannerLoadCallback callback = new BannerLoadCallback(this);
        Object listener = listeners.value;
        if (listener != null) {
            callback.accept(listener);
        }
    }

    @Override
    public void destroy() {
        Optional<?> listeners = loadConf.listeners;
        BannerDestroyCallback callback = new BannerDestroyCallback(this);
        Object listener = listeners.value;
        if (listener != null) {
            callback.accept(listener);
        }
    }

    @Override
    public void destroyApi() {
        Optional<?> listeners = loadConf.listeners;
        BannerDestroyApiCallback callback = new BannerDestroyApiCallback(this);
        Object listener = listeners.value;
        if (listener != null) {
            callback.accept(listener);
        }
    }
}
