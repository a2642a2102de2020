package ad.view;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.BaseAd;
import app.ads.NativeAdView;
import app.ad.api.NativeAdApi;
import ad.builder.LayoutAdBuilder;
import app.ad.core.AdError;
import ad.listener.LoadListener;
import app.ads.SelfRenderAdData;
import app.ad.cache.AdFactoryRegistry;
import app.ads.core.AsyncExecutor;
import app.ads.core.ExtraBundle;
import app.ads.core.Optional;

/**
 * An interstitial shown in a FrameLayout added to the activity's content layout.
 */
public abstract class InterstitialAd extends AbstractAd<LoadListener, LayoutAdBuilder, NativeAdView> implements NativeAdApi {
    public Optional<FrameLayout> containerHolder = new Optional<>();

    public InterstitialAd(Activity activity, ExtraBundle extraBundle, NativeAdView ad) {
        super(activity, extraBundle, new LayoutAdBuilder(), ad);

        // When the registry has no content layout, containerHolder stays empty, so isShow is false
        // and dismiss takes its fallback path.
        AdFactoryRegistry registry = AdFactoryRegistry.getRegistry();
        FrameLayout adWrapLayout = registry.getContentLayout(activity);
        if (adWrapLayout != null) { // 添加到Layout中
            FrameLayout adLayout = new FrameLayout(activity);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // The layer is added hidden, with full width and content height, until an ad is shown.
            adWrapLayout.addView(adLayout, lp);
            adLayout.setVisibility(View.GONE);

            containerHolder.setValue(adLayout);
        }
    }

    @Override
    public NativeAdView.NativeAdBuilder getAdApi() {
        return config;
    }

    @Override
    public void dismiss() {
        containerHolder
                .ifPresent(new AdContainerReset(this));

        // With no layer, dismissal goes through the cached-ad dispatch.
        if (containerHolder.getValue() == null)
            new BannerRetryTask(this).dispatchCachedAd();
    }

    @Override
    public void close() {
        // An ad that is not loaded reports AD_NOT_READY to load listeners and stops here.
        if (!isReady()) {
            config.getListeners()
                    .ifPresent(new LoadReporter(this));
            return;
        }

        // An ad that is already visible is only reported to listeners and is not shown again.
        if (isShow()) {
            config.getListeners()
                    .ifPresent(new PlacementReporter(this));
        } else {
            // Data rejected by UsableAdFilter is handled the same way as missing data.
            Optional<SelfRenderAdData> adDataHolder = adManager.getAdDataHolder()
                    .map(UsableAdFilter.instance);

            adDataHolder.ifEmpty(new AdDataExecutor(this));
            adDataHolder.ifPresent(new AdLoadHandler(this));
        }
    }

    @Override
    public void onImpression(BaseAd adInstance) {
        dismiss();
    }

    @Override
    public void onAdEvent(BaseAd adInstance, AdError errorCode) {
        config.getListeners()
                .ifPresent(new AdShownListener(this, errorCode));
    }

    @Override
    public void destroy() {
        adManager.destroy();
    }

    @Override
    public void onAdShow(BaseAd adInstance) {
        config.getListeners()
                .ifPresent(new NativeAdConsumer(this));
    }

    @Override
    public boolean isShow() {
        return containerHolder
                .map(IsVisibleFilter.instance)
                .orElse(false);
    }

    @Override
    public void loadAd() {
        BaseAd.AdConf adConf = config;
        adManager.loadAd();
    }

    @Override
    public void onAdClose(BaseAd adInstance) {
        // Dismissal runs on the main thread after 1000 ms. Listeners hear of the close
        // immediately.
        AsyncExecutor.postToMainDelayed(this::dismiss, 1000);

        config.getListeners()
                .ifPresent(new NativeAdRenderCallback(this));
    }
}
