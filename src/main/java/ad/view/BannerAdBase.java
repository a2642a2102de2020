package ad.view;

import android.app.Activity;

import app.ads.BannerAdView;
import app.ads.BaseAd;
import app.ad.api.BannerAdApi;
import ad.builder.BannerAdConfig;
import app.ad.core.AdError;
import ad.listener.BannerEventListener;
import app.ads.SelfRenderAd.SelfRenderAdData;
import app.ads.core.AsyncExecutor;
import app.ads.core.ExtraBundle;
import app.ads.core.Optional;

public abstract class BannerAdBase extends AbstractAd<BannerEventListener, BannerAdConfig, BannerAdView> implements BannerAdApi {

    public BannerAdBase(Activity activity, ExtraBundle extraBundle, BannerAdView ad) {
        super(activity, extraBundle, new BannerAdConfig(), ad);
    }

    @Override
    public BannerAdView.BannerAdBuilder getAdApi() {
        return config;
    }

    /**
     * Releases the loaded ad data before clearing the views, then notifies listeners once both are
     * gone. Also reached from onCloseClick, which the feed data calls for a tap on its close view
     * (see AbstractAd), so closing tears the banner down.
     */
    @Override
    public void destroyApi() {
        // The field is read directly, so an empty holder gives null and release is skipped.
        SelfRenderAdData adInstance = adManager.getAdDataHolder().value;
        if (adInstance != null) adInstance.release();
        // The views are removed even when no ad data was held.
        ad.removeAllViews();

        config.listeners
                .ifPresent(new BannerRemoveCallback(this));
    }

    @Override
    public void onCloseClick(BaseAd adInstance) {
        destroyApi();
    }

    @Override
    public void onAdEvent(BaseAd adInstance, AdError errorCode) {
        // Every error goes to BannerErrorCheck with the code as reported; with no listener set,
        // nothing runs.
        config.listeners
                .ifPresent(new BannerErrorCheck(this, errorCode));
    }

    /**
     * Listeners are told about the show before the readiness check, so they hear of it even when
     * nothing is displayed.
     */
    @Override
    public void onAdShow(BaseAd adInstance) {
        config.listeners
                .ifPresent(new BannerLoadedForwarder(this));

        // When no ad is loaded, listeners get a separate callback and no ad data is read.
        if (!isReady()) {
            config.listeners
                    .ifPresent(new BannerNotReadyCheck(this));
            return;
        }

        // ReadyFilter drops used-up data, so it takes the ifEmpty branch exactly as missing data
        // does.
        Optional<SelfRenderAdData> adInstanceHolder = adManager.getAdDataHolder()
                .map(ReadyFilter.instance);

        adInstanceHolder.ifEmpty(new BannerNoDataTask(this)::report);

        // Runs only for data that passed ReadyFilter; exactly one of this and the ifEmpty report
        // runs.
        adInstanceHolder.ifPresent(new ShowAdAction(this));
    }

    /**
     * Dismissal waits 1000 ms on the main thread, while listeners are notified at once.
     */
    @Override
    public void onAdClose(BaseAd adInstance) {
        // The delay is in milliseconds, so the banner stays up for one second after the close.
        AsyncExecutor.postToMainDelayed(this::destroyApi, 1000);

        config.listeners
                .ifPresent(new BannerClickForwarder(this));
    }

    @Override
    public void loadAd() {
        // Loading goes straight to the manager; readiness is checked later, in onAdShow.
        adManager.loadAd();
    }
}
