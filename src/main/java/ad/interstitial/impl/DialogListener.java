/*
 * Reacts to the ad dialog's show and dismiss events on behalf of the controller. Showing is
 * forwarded to the interaction listener, recorded as a VIEW event and logged as a load-success
 * diagnosis with the current time. Dismissing first unregisters the activity lifecycle callbacks,
 * then reports the close to the listener and records a CLOSE event.
 */
package ad.interstitial.impl;

import android.app.Application;

import app.tracking.event.BannerEvent;
import app.tracking.event.DiagnosisTracker;
import com.miui.zeus.mimo.sdk.InterstitialAd;
import core.util.Logger;
import core.util.SdkGlobals;
import dispatch.model.AdData;
import video.ui.AdDialog;

public class DialogListener implements AdDialog.WindowListener {

    public final InterstitialUIController uiController;

    public DialogListener(InterstitialUIController uiController) {
        this.uiController = uiController;
    }

    @Override
    public void onDismiss(AdDialog adDialog) {
        Application application = SdkGlobals.getApplication();
        // Without the application the callbacks cannot be unregistered, so this branch only logs,
        // and the close is still reported below.
        if (application == null) {
            Logger.error("InterstitialUIController", "unRegisterActivityLifecycleCallbacks application == null");
        } else {
            Application.ActivityLifecycleCallbacks callbacks = uiController.lifecycleCallbacks;
            // lifecycleCallbacks may be null, and unregistering is skipped in that case.
            if (callbacks != null) {
                application.unregisterActivityLifecycleCallbacks(callbacks);
            }
        }
        Logger.debug("InterstitialUIController", "onAdDismiss");
        InterstitialAd.InterstitialAdInteractionListener listener = uiController.adListener;
        if (listener != null) {
            listener.onAdClosed();
        }
        uiController.trackAdEvent(BannerEvent.CLOSE);
    }

    @Override
    public void onShow(AdDialog adDialog) {
        Logger.debug("InterstitialUIController", "onAdShow");
        InterstitialAd.InterstitialAdInteractionListener listener = uiController.adListener;
        if (listener != null) {
            listener.onAdShow();
        }
        uiController.trackAdEvent(BannerEvent.VIEW);
        AdData adData = uiController.adData;
        // Uses the shown ad's own tag id, so adData must already be set, as buildAdView also
        // requires.
        DiagnosisTracker.trackEvent(adData.tagId, adData, "LOAD", "load_success", System.currentTimeMillis(), "");
    }
}
