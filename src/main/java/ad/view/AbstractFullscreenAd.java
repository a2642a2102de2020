/*
 * Base for splash-style full-screen ads: the constructor adds a hidden full-size FrameLayout to
 * the activity's content layout, and ad callbacks are routed to the SplashEventListener in
 * config.listeners. A show callback forwards to the listener first, then reports an error when the
 * ad is not ready, or otherwise checks the cached ad data. Error events, the close tap and the
 * countdown end all empty and hide that overlay before they notify the listener.
 */
package ad.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ads.BaseAd;
import app.ads.SplashAdView;
import app.ad.api.SplashAdApi;
import ad.builder.SplashAdConfig;
import app.ad.core.AdError;
import ad.listener.SplashEventListener;
import app.ad.cache.AdFactoryRegistry;
import app.ads.core.ExtraBundle;
import app.ads.core.Optional;

public abstract class AbstractFullscreenAd extends AbstractAd<SplashEventListener, SplashAdConfig, SplashAdView> implements SplashAdApi {

    /**
     * Stays empty when the registry returns no content layout, which is why each teardown checks
     * value for null.
     */
    public Optional<FrameLayout> containerHolder = new Optional<>();

    /**
     * Set on the first onCountdownFinish call and never reset, so the countdown clears this
     * instance's overlay at most once.
     */
    private boolean countdownFinished;

    public AbstractFullscreenAd(Activity activity, ExtraBundle extraBundle, SplashAdView adView) {
        super(activity, extraBundle, new SplashAdConfig(), adView);

        FrameLayout contentLayout = AdFactoryRegistry.getRegistry().getContentLayout(activity);
        if(contentLayout != null) {
            FrameLayout frameLayout = new FrameLayout(activity);
            contentLayout.addView(frameLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // GONE keeps the frame out of layout and drawing until something sets it visible.
            frameLayout.setVisibility(View.GONE);
            containerHolder.value = frameLayout;
        }
    }

    @Override
    public SplashAdView.SplashAdBuilder getAdApi() {
        // Returns the config object itself, so anything set through it is what this ad reads
        // later, such as its listeners.
        return this.config;
    }

    @Override
    public void onAdShow(BaseAd ad) {
        // The loaded forwarder runs before either branch, whatever the ready state.
        Optional<SplashEventListener> listeners = this.config.listeners;
        SplashLoadedForwarder loadedForwarder = new SplashLoadedForwarder(this);
        listeners.ifPresent(loadedForwarder::accept);
        if(!this.isReady()) {
            SplashShowErrorReporter showErrorReporter = new SplashShowErrorReporter(this);
            listeners.ifPresent(showErrorReporter::accept);
        } else {
            // Ready but the data is used up: the listener is told to load again (INVALID_AD_CALL);
            // the preload step runs only when usable data exists.
            Optional adOptional = this.adManager.getAdDataHolder().map(UnfilledAdFilter.INSTANCE);
            SplashNoDataTask noDataTask = new SplashNoDataTask(this);
            if(adOptional.value == null) {
                noDataTask.report();
            }
            PreloadAdAction preloadAdAction = new PreloadAdAction(this);
            adOptional.ifPresent(preloadAdAction::accept);
        }
    }

    @Override
    public void onCloseClick(BaseAd ad) {
        // A tap on the close view tears down the overlay and reports the splash end.
        clearOverlay();
    }

    @Override
    public void onAdClose(BaseAd ad) {
        Optional<SplashEventListener> listeners = this.config.listeners;
        SplashClickForwarder clickForwarder = new SplashClickForwarder(this);
        listeners.ifPresent(clickForwarder::accept);
    }

    @Override
    public void onAdEvent(BaseAd ad, AdError adEvent) {
        // The overlay is emptied and hidden before the listener hears of the event, as in
        // clearOverlay but without onSplashEnd.
        if (this.containerHolder.value != null) {
            this.containerHolder.value.removeAllViews();
            this.containerHolder.value.setVisibility(View.GONE);
        }

        Optional<SplashEventListener> listenerRef = this.config.listeners;
        if (listenerRef.value != null) {
            listenerRef.value.onAdEvent(this.ad, adEvent);
        }
    }

    public final void clearOverlay() {
        if (this.containerHolder.value != null) {
            this.containerHolder.value.removeAllViews();
            this.containerHolder.value.setVisibility(View.GONE);
        }

        // onSplashEnd is reported on every call, even when there was no overlay frame to clear.
        SplashEventListener listener = this.config.listeners.value;
        if (listener != null) {
            listener.onSplashEnd(this.ad);
        }
    }

    /**
     * The end of the skip countdown; the animator reports 0 on several frames, so it runs once.
     */
    public final void onCountdownFinish() {
        if (!countdownFinished) {
            countdownFinished = true;
            clearOverlay();
        }
    }

    @Override
    public void setAdListener(BaseAd.AdLoadConf adLoadConf) {
        // Starts a load through adManager in the same way loadAd does.
        this.adManager.loadAd();
    }

    @Override
    public void loadAd() {
        this.adManager.loadAd();
    }
}
