/*
 * Wraps a self-rendered ad, forwarding each SelfRenderAd call to a SelfRenderAdApi that the
 * constructor gets from the activity's loader through AdLoaderFactory. This also covers the
 * builder and the ad data holder, which come from the api rather than from this class.
 */
package app.ads;

import android.app.Activity;

import app.ad.api.SelfRenderAdApi;
import app.ad.core.AdLoaderFactory;
import app.ads.core.ExtraBundle;
import app.ads.core.Optional;

public class SelfRenderAdView implements SelfRenderAd {

    /**
     * The api.
     */
    public SelfRenderAdApi api;

    /**
     * The activity, the request and this view are handed to the loader's factory method.
     */
    public SelfRenderAdView(Activity activity, ExtraBundle adRequest) {
        api = AdLoaderFactory.getLoader(activity).createSelfRenderAdApi(activity, adRequest, this);
    }

    /* (non-Javadoc)
     * @see app.ads.SelfRenderAd#newBuilder()
     */
    @Override
    public SelfRenderAdBuilder newBuilder() {
        return api.newBuilder();
    }

    /* (non-Javadoc)
     * @see app.ads.BaseAd#isReady()
     */
    @Override
    public boolean isReady() {
        return api.isReady();
    }

    /* (non-Javadoc)
     * @see app.ads.BaseAd#getAdType()
     */
    @Override
    public AdType getAdType() {
        return api.getAdType();
    }

    /* (non-Javadoc)
     * @see app.ads.BaseAd#getPlacementId()
     */
    @Override
    public String getPlacementId() {
        return api.getPlacementId();
    }

    /* (non-Javadoc)
     * @see app.ads.BaseAd#destroy()
     */
    @Override
    public void destroy() {
        api.destroy();
    }

    /* (non-Javadoc)
     * @see app.ads.SelfRenderAd#getAdDataHolder()
     */
    @Override
    public Optional<SelfRenderAdData> getAdDataHolder() {
        // The api's Optional is returned as is; it may hold no data, so test its value before
        // binding views.
        return api.getAdDataHolder();
    }

    /* (non-Javadoc)
     * @see app.ads.BaseAd#loadAd()
     */
    @Override
    public void loadAd() {
        api.loadAd();
    }

}
