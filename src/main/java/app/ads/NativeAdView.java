/*
 * Wraps a native ad behind the NativeAd interface. The constructor obtains a NativeAdApi from the
 * activity's loader via AdLoaderFactory, and show, close, isShow, loading, readiness, type,
 * placement id and destroy are each passed straight to it. No state is kept here beyond the api
 * reference, which is public and reassignable, so every call goes to whatever api the field holds
 * at that moment.
 */
package app.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import app.ad.api.NativeAdApi;
import ad.listener.NativeEventListener;
import app.ad.core.AdLoaderFactory;
import app.ads.core.ExtraBundle;

/**
 * 原生广告.
 */
public class NativeAdView implements NativeAd {

    /**
     * The api.
     */
    public NativeAdApi api;

    /**
     * The loader is chosen from the activity, and the activity, the request and this view are all
     * passed to the factory method.
     */
    public NativeAdView(Activity activity, ExtraBundle adRequest) {
        api = AdLoaderFactory.getLoader(activity).createNativeAdApi(activity, adRequest, this);
    }

    /* (non-Javadoc)
     * @see app.ads.NativeAd#show()
     */
    @Override
    public void show() {
        api.show();
    }

    /* (non-Javadoc)
     * @see app.ads.NativeAd#close()
     */
    @Override
    public void close() {
        api.close();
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
     * @see app.ads.NativeAd#isShow()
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
     * The Interface NativeConf.
     */
    public interface NativeConf extends AdLoadConf {

    }

    /**
     * 原生广告构建器.
     */
    public interface NativeAdBuilder extends BaseAd.AdBuilder<NativeEventListener> {

        /**
         * Listener, count and layout-params steps each return the builder, so they can be chained
         * before build produces the NativeConf.
         */
        NativeAdBuilder withListener(NativeEventListener l);

        NativeAdBuilder withCount(int count);

        NativeAdBuilder withLayoutParams(FrameLayout.LayoutParams layoutParams);

        NativeConf build();
    }
}
