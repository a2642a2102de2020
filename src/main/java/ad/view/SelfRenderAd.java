package ad.view;

import android.app.Activity;

import app.sdk.ads.BannerAd;
import app.ads.BaseAd;
import app.ad.api.BannerAdApi;
import ad.builder.ListenerAdBuilder;
import app.ad.core.AdError;
import ad.listener.ShowListener;
import app.ads.SelfRenderAdData;
import app.ads.core.AsyncExecutor;
import app.ads.core.ExtraBundle;
import app.ads.core.Optional;

public abstract class SelfRenderAd extends AbstractAd<ShowListener, ListenerAdBuilder, BannerAd> implements BannerAdApi {

    public SelfRenderAd(Activity activity, ExtraBundle extraBundle, BannerAd ad) {
        super(activity, extraBundle, new ListenerAdBuilder(), ad);
    }

    @Override
    public BannerAd.BannerAdBuilder getAdApi() {
        return config;
    }

    /**
     * Releases the loaded ad data before clearing the views, then notifies listeners once both are
     * gone. Also reached from onImpression, so an impression tears the banner down.
     */
    @Override
    public void dismiss() {
        SelfRenderAdData adInstance = adManager.getAdDataHolder().getValue();
        if (adInstance != null) adInstance.release();
        ad.removeAllViews();

        config.getListeners()
                .ifPresent(new BannerLoadCallback(this));
    }

    @Override
    public void onImpression(BaseAd adInstance) {
        dismiss();
    }

    @Override
    public void onAdEvent(BaseAd adInstance, AdError errorCode) {
        config.getListeners()
                .ifPresent(new ShowAdWithPlacementAction(this, errorCode));
    }

    /**
     * Listeners are told about the show before the readiness check, so they hear of it even when
     * nothing is displayed.
     */
    @Override
    public void onAdShow(BaseAd adInstance) {
        config.getListeners()
                .ifPresent(new BannerAdCallback(this));

        // When no ad is loaded, listeners get a separate callback and no ad data is read.
        if (!isReady()) {
            config.getListeners()
                    .ifPresent(new LogClickAction(this));
            return;
        }

        // ReadyFilter drops video ads, so a video result takes the ifEmpty branch exactly as
        // missing data does.
        Optional<SelfRenderAdData> adInstanceHolder = adManager.getAdDataHolder()
                .map(ReadyFilter.instance);

        adInstanceHolder.ifEmpty(new FloatRetryTask(this));

        adInstanceHolder.ifPresent(new ShowAdAction(this));
    }

    /**
     * Dismissal waits 1000 ms on the main thread, while listeners are notified at once.
     */
    @Override
    public void onAdClose(BaseAd adInstance) {
        AsyncExecutor.postToMainDelayed(this::dismiss, 1000);

        config.getListeners()
                .ifPresent(new ClickAdAction(this));
    }

    @Override
    public void loadAd() {
        BaseAd.AdConf adConf = config;
        adManager.loadAd();
    }
}
