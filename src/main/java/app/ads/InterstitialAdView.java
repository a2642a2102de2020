/*
 * Wraps an interstitial ad as a FullScreenAd. The constructor asks the activity's loader from
 * AdLoaderFactory for an InterstitialAdApi, and each method then forwards straight to that api.
 * The view holds no other state, so readiness, showing and destruction are decided by the api
 * alone.
 */
package app.ads;

import android.app.Activity;

import app.ad.api.InterstitialAdApi;
import ad.listener.InterstitialEventListener;
import app.ad.core.AdLoaderFactory;
import app.ads.core.ExtraBundle;

/**
 * 插屏广告.
 */
public class InterstitialAdView implements FullScreenAd {

    /**
     * The api.
     */
    public InterstitialAdApi api;

    /**
     * The activity selects the loader and is also passed on, together with the request and this
     * view. The api field is public and not final, so replacing it redirects every later call.
     */
    public InterstitialAdView(Activity activity, ExtraBundle adRequest) {
        api = AdLoaderFactory.getLoader(activity).createInterstitialAdApi(activity, adRequest, this);
    }

    /* (non-Javadoc)
     * @see app.ads.FullScreenAd#show()
     */
    @Override
    public void show() {
        api.show();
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
     * @see app.ads.FullScreenAd#isShow()
     */
    @Override
    public boolean isShow() {
        return api.isShow();
    }

    /* (non-Javadoc)
     * @see app.ads.BaseAd#loadAd()
     */
    @Override
    public void loadAd() {
        api.loadAd();
    }

    /**
     * The Interface InterstitialConf.
     */
    public interface InterstitialConf extends AdLoadConf {

    }

    /**
     * 插屏广告构建器.
     */
    public interface InterstitialAdBuilder extends BaseAd.AdBuilder<InterstitialEventListener> {

        /**
         * Returns the builder so the listener step can be chained before build yields the
         * InterstitialConf.
         */
        InterstitialAdBuilder withListener(InterstitialEventListener interstitialAdListener);

        InterstitialConf build();
    }
}
