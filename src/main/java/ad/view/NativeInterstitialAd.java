package ad.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import ad.builder.InterstitialAdConfig;
import ad.listener.InterstitialEventListener;
import app.ad.api.InterstitialAdApi;
import app.ad.core.AdError;
import app.ads.BaseAd;
import app.ads.InterstitialAdView;
import app.ads.SelfRenderAd.SelfRenderAdData;
import app.ads.core.AsyncExecutor;
import app.ads.core.ExtraBundle;
import app.ads.core.Optional;

/**
 * Base of the native interstitial styles: the ad is drawn into one of the style's layouts and shown
 * in a plain dialog (NativeIntersBinder).
 */
public abstract class NativeInterstitialAd extends AbstractAd<InterstitialEventListener, InterstitialAdConfig, InterstitialAdView>
        implements InterstitialAdApi {

    /**
     * Created once per instance and reused across shows; isShow reads its showing state.
     */
    public Dialog dialog;

    public NativeInterstitialAd(Activity activity, ExtraBundle extraBundle, InterstitialAdView ad) {
        super(activity, extraBundle, new InterstitialAdConfig(), ad);
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back does not end the ad: its close button does, and tells the game.
        dialog.setCancelable(false);
    }

    @Override
    public InterstitialAdView.InterstitialAdBuilder getAdApi() {
        return config;
    }

    @Override
    public void loadAd() {
        adManager.loadAd();
    }

    @Override
    public boolean isShow() {
        // Follows the dialog state, so dismissing the dialog makes the ad showable again.
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void show() {
        // Checks run in order: not ready, already showing, invalid data, no container. Each
        // reports one error and stops.
        if (!isReady()) {
            config.listeners.ifPresent(new InterErrorAction(this, AdError.AD_NOT_READY));
            return;
        }
        if (isShow()) {
            config.listeners.ifPresent(new InterErrorAction(this, AdError.AD_SHOWING));
            return;
        }
        // Data the filter rejects (not loaded or expired) is a show error.
        Optional<SelfRenderAdData> data = adManager.getAdDataHolder().map(new AdValidityFilter(this));
        if (data.value == null) {
            new InterShowErrorTask(this).report();
            return;
        }
        // The style's hook that sets container; it runs only once the data has passed the filter.
        prepareContainer();
        if (container.value == null) {
            config.listeners.ifPresent(new InterNoContainerReporter(this));
            return;
        }
        new NativeIntersBinder(this, data.value).accept(container.value);
    }

    // The hooks carry the feed's events under other names (see AbstractAd).

    /** Loaded. */
    @Override
    public void onAdShow(BaseAd ad) {
        config.listeners.ifPresent(new InterLoadedCheck(this));
    }

    /** Clicked: the listener hears of the click, the ad closes 1000 ms later. */
    @Override
    public void onAdClose(BaseAd ad) {
        config.listeners.ifPresent(new InterClickForwarder(this));
        // The listener hears of the click first; the dismissal and close report follow 1000 ms
        // later on the main thread.
        AsyncExecutor.postToMainDelayed(new InterDismissTask(this), 1000);
    }

    /** Closed by its close button. */
    @Override
    public void onCloseClick(BaseAd ad) {
        // Unlike a click, the close button dismisses at once.
        dismiss();
        config.listeners.ifPresent(new InterCloseForwarder(this));
    }

    /** Error. */
    @Override
    public void onAdEvent(BaseAd ad, AdError error) {
        config.listeners.ifPresent(new InterErrorAction(this, error));
    }
}
