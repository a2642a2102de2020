/*
 * Self-render adapter that keeps its listener in the itemListeners field of its own
 * SelfRenderAdConfig, whereas every other adapter here uses listeners. loadAd and destroy each
 * pass that listener, when set, to a consumer that calls SelfRenderEventListener.onAdEvent with
 * NOT_SUPPORT. Nothing in this class writes to the loadResult data holder, and isReady always
 * returns false.
 */
package ad.adapter;

import android.app.Activity;
import app.ads.AdType;
import app.ads.AdWrapper;
import app.ads.SelfRenderAd.SelfRenderAdBuilder;
import app.ads.SelfRenderAd.SelfRenderAdData;
import app.ads.SelfRenderAdView;
import app.ad.api.SelfRenderAdApi;
import ad.builder.SelfRenderAdConfig;
import app.ads.core.ExtraBundle;
import app.ads.core.Optional;

public class SelfRenderAd extends AdWrapper<SelfRenderAdView, SelfRenderAdConfig, Object, Object> implements SelfRenderAdApi {

    public final Optional<SelfRenderAdData> loadResult = new Optional<>();

    /**
     * Each ad gets its own new SelfRenderAdConfig; loadResult starts empty per instance.
     */
    public SelfRenderAd(Activity activity, ExtraBundle extraBundle, SelfRenderAdView selfRenderAdView) {
        super(activity, extraBundle, selfRenderAdView, new SelfRenderAdConfig());
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public SelfRenderAdBuilder newBuilder() {
        // Returns loadConf, whose itemListeners field is where loadAd and destroy look for the
        // listener.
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
        Optional<?> listeners = loadConf.itemListeners;
        SelfRenderLoadCallback callback = new SelfRenderLoadCallback(this);
        Object listener = listeners.value;
        if (listener != null) {
            callback.accept(listener);
        }
    }

    @Override
    public void destroy() {
        Optional<?> listeners = loadConf.itemListeners;
        SelfRenderDestroyCallback callback = new SelfRenderDestroyCallback(this);
        Object listener = listeners.value;
        if (listener != null) {
            callback.accept(listener);
        }
    }

    @Override
    public Optional<SelfRenderAdData> getAdDataHolder() {
        // Returns the same loadResult object on every call rather than a new one.
        return loadResult;
    }

}
