package ad.view;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.BaseAd;
import app.ads.NativeAdView;
import app.ad.api.NativeAdApi;
import ad.builder.NativeAdConfig;
import app.ad.core.AdError;
import ad.listener.NativeEventListener;
import app.ads.SelfRenderAd.SelfRenderAdData;
import app.ad.cache.AdFactoryRegistry;
import app.ads.core.AsyncExecutor;
import app.ads.core.ExtraBundle;
import app.ads.core.Optional;

/**
 * The native ad base: shown in a FrameLayout added to the activity's content layout.
 */
public abstract class NativeAdBase extends AbstractAd<NativeEventListener, NativeAdConfig, NativeAdView> implements NativeAdApi {
    /**
     * Holds the hidden layer added in the constructor; stays empty when the activity had no
     * content layout.
     */
    public Optional<FrameLayout> containerHolder = new Optional<>();

    public NativeAdBase(Activity activity, ExtraBundle extraBundle, NativeAdView ad) {
        super(activity, extraBundle, new NativeAdConfig(), ad);

        // When the registry has no content layout, containerHolder stays empty, so isShow is false
        // and close takes its fallback path.
        AdFactoryRegistry registry = AdFactoryRegistry.getRegistry();
        FrameLayout adWrapLayout = registry.getContentLayout(activity);
        if (adWrapLayout != null) { // 添加到Layout中
            FrameLayout adLayout = new FrameLayout(activity);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // The layer is added hidden, with full width and content height, until an ad is shown.
            adWrapLayout.addView(adLayout, lp);
            adLayout.setVisibility(View.GONE);

            containerHolder.value = adLayout;
        }
    }

    @Override
    public NativeAdView.NativeAdBuilder getAdApi() {
        // The config object is itself the builder, so settings made through the returned builder
        // land in config.
        return config;
    }

    /**
     * Hides the ad (NativeAd.close); the show is {@link #show()}.
     */
    @Override
    public void close() {
        // The reset runs only when a layer exists and the fallback below only when none does, so
        // exactly one path runs.
        containerHolder
                .ifPresent(new AdContainerReset(this));

        // With no layer, dismissal goes through NativeMissingLayerTask.
        if (containerHolder.value == null)
            new NativeMissingLayerTask(this).report();
    }

    @Override
    public void show() {
        // An ad that is not loaded reports AD_NOT_READY to native listeners and stops here.
        if (!isReady()) {
            config.listeners
                    .ifPresent(new NativeNotReadyReporter(this));
            return;
        }

        // An ad that is already visible is only reported to listeners and is not shown again.
        if (isShow()) {
            config.listeners
                    .ifPresent(new NativeShowingReporter(this));
        } else {
            // Data rejected by ReadyFilter is handled the same way as missing data.
            Optional<SelfRenderAdData> adDataHolder = adManager.getAdDataHolder()
                    .map(ReadyFilter.instance);

            // Exactly one of these runs: NativeNoDataTask when the data is empty, AdLoadHandler
            // with the data otherwise.
            adDataHolder.ifEmpty(new NativeNoDataTask(this));
            adDataHolder.ifPresent(new AdLoadHandler(this));
        }
    }

    @Override
    public void onCloseClick(BaseAd adInstance) {
        // The feed data's close (see AbstractAd).
        close();
    }

    @Override
    public void onAdEvent(BaseAd adInstance, AdError errorCode) {
        // A new check is built per event, carrying this event's error code.
        config.listeners
                .ifPresent(new NativeErrorCheck(this, errorCode));
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void onAdShow(BaseAd adInstance) {
        // Only the listener check runs here; the layer and its visibility are left unchanged.
        config.listeners
                .ifPresent(new NativeLoadedCheck(this));
    }

    @Override
    public boolean isShow() {
        // An absent layer counts as not shown, so show goes on to look up ad data.
        return (Boolean) containerHolder
                .map(IsVisibleFilter.INSTANCE)
                .orElse(false);
    }

    @Override
    public void loadAd() {
        adManager.loadAd();
    }

    @Override
    public void onAdClose(BaseAd adInstance) {
        // A click (see AbstractAd): the ad hides on the main thread after 1000 ms. Listeners hear
        // of the click immediately.
        AsyncExecutor.postToMainDelayed(this::close, 1000);

        config.listeners
                .ifPresent(new NativeClickForwarder(this));
    }
}
