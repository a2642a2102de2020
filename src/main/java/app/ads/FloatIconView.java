/*
 * Exposes a floating-icon ad by forwarding every FloatIconAd call to a single FloatIconAdApi,
 * which the constructor obtains from the loader that AdLoaderFactory returns for the given
 * activity. The view keeps no state besides that api reference, so loading, showing, closing,
 * readiness, ad type, placement id and teardown all report whatever the api reports.
 */
package app.ads;

import android.app.Activity;

import app.ad.api.FloatIconAdApi;
import ad.listener.FloatIconEventListener;
import app.ad.core.AdLoaderFactory;
import app.ads.core.ExtraBundle;

/**
 * 悬浮图标广告.
 */
public class FloatIconView implements FloatIconAd {

    /**
     * The api.
     */
    public final FloatIconAdApi api;

    /**
     * The api is created once here and kept in a final field, so this view stays bound to the same
     * api for its whole life; the activity, the request and this view are all handed to the
     * factory method.
     */
    public FloatIconView(Activity activity, ExtraBundle adRequest) {
        // 实例化广告加载器
        api = AdLoaderFactory.getLoader(activity).createFloatIconAdApi(activity, adRequest, this);
    }

    /* (non-Javadoc)
     * @see app.ads.FloatIconAd#show()
     */
    @Override
    public void show() {
        api.show();
    }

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
     * @see app.ads.FloatIconAd#isShow()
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

    public interface FloatIconConf extends AdLoadConf {

    }

    /**
     * Each listener step returns the builder, so calls can be chained before build ends the chain
     * with a FloatIconConf.
     */
    public interface FloatIconAdBuilder extends BaseAd.AdBuilder<FloatIconEventListener> {

        FloatIconAdBuilder withListener(FloatIconEventListener floatIconAdListener);

        FloatIconConf build();
    }
}
