package app.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.widget.RelativeLayout;

import app.ad.api.BannerAdApi;
import ad.listener.BannerEventListener;
import app.ad.core.AdLoaderFactory;
import app.ads.core.ExtraBundle;

/**
 * The Class BannerAdView.
 */
@SuppressLint("ViewConstructor")
public class BannerAdView extends RelativeLayout implements BaseAd {

    /**
     * The api.
     */
    public final BannerAdApi api;

    /**
     * Instantiates a new banner ad view.
     *
     * @param activity the activity
     * @param adRequest the ad request
     */
    public BannerAdView(Activity activity, ExtraBundle adRequest) {
        // The view must exist before the loader is asked for an api, because this is passed in as
        // the owning ad.
        super(activity);
        // Every BaseAd call below forwards to api, so the loader chosen for this Activity decides
        // all behaviour.
        api = AdLoaderFactory.getLoader(activity).createBannerAdApi(activity, adRequest, this);
    }

    /* (non-Javadoc)
     * @see app.ads.BaseAd#isReady()
     */
    @Override
    public boolean isReady() {
        // Every call forwards to api, which is final and set once in the constructor; another
        // loader means a new view.
        return api.isReady();
    }

    /* (non-Javadoc)
     * @see app.ads.BaseAd#getAdType()
     */
    @Override
    public AdType getAdType() {
        // Type and placement come from the api, which the loader built from the ad request given
        // to the constructor.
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
     * @see app.ads.BaseAd#loadAd()
     */
    @Override
    public void loadAd() {
        api.loadAd();
    }

    // 定义构建器流程接口

    public interface BannerAdBuilder extends BaseAd.AdBuilder<BannerEventListener> {

        /**
         * Builder step that attaches the banner listener; the return type allows chaining.
         */
        BannerAdBuilder withListener(BannerEventListener bannerAdListener);
    }
}
