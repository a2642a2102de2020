/*
 * Owns the display state of one splash ad and the steps around it. showAd stores the container, ad
 * and listener and posts ShowAdTask to the main thread. That task calls showSplash, which fades
 * the container in and schedules dismissTask for 5000 ms later. dismiss can come from the timer,
 * skip or a content click. It cancels the timer, fades the container out so
 * DismissAnimationListener can clear and hide it, and calls onAdDismissed. The static helpers
 * report failures and tracking events for a given controller.
 */
package app.splash;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.view.EventRecordFrameLayout;

import ad.click.handler.AdClickHandler;
import com.ads.sdk.internal.core.dispatch.model.AdData;
import ad.tracking.AdMonitorTracker;
import core.util.Logger;
import core.util.SdkGlobals;
import core.util.ThreadUtil;
import app.error.AdErrorCode;
import app.task.SafeRunnable;
import app.tracking.event.BannerEvent;
import app.tracking.event.DiagnosisTracker;

public class SplashAdUIController {
    private static final String TAG = "SplashAdUIController";

    // Dismisses the splash once the display time is over.
    public Runnable dismissTask = new SafeRunnable(TAG, "Splash time guard exception:") {
        @Override
        public void execute() {
            dismiss();
        }
    };

    public LayoutInflater inflater;
    public AdMonitorTracker<AdData> feedbackStore;
    public AdClickHandler<AdData> clickHandler;

    public ViewGroup container;
    public AdData ad;
    public SplashAd.SplashAdListener listener;
    public EventRecordFrameLayout adView;
    public long showTime;

    public SplashAdUIController() {
        // The SDK globals must be initialised here, since the tracker, click handler and inflater
        // all use the application context.
        SdkGlobals.checkInit();
        Context context = SdkGlobals.appContext;
        feedbackStore = new AdMonitorTracker<AdData>(context, "mimosdk_adfeedback");
        clickHandler = new AdClickHandler<AdData>(context, feedbackStore);
        inflater = LayoutInflater.from(context);
    }

    void showAd(ViewGroup container, AdData ad, SplashAd.SplashAdListener listener) {
        Logger.debug(TAG, "showAd");
        // showTime is passed to DiagnosisTracker on both the load-success and the
        // create-view-failure paths.
        showTime = System.currentTimeMillis();
        this.listener = listener;
        this.container = container;
        this.ad = ad;
        ThreadUtil.runOnMainThread(new ShowAdTask(this));
    }

    void showSplash(View view) {
        Logger.debug(TAG, "showSplash");
        // The 5000 ms timer sets the display time. dismissSplash removes it, so an earlier skip or
        // click keeps it from firing a second dismiss.
        SdkGlobals.mainHandler.postDelayed(dismissTask, 5000);
        container.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
        animation.setDuration(250);
        view.startAnimation(animation);
    }

    void notifyAdClicked() {
        Logger.debug(TAG, "notifyAdClicked");
        if (listener != null) {
            listener.onAdClick();
        }
    }

    void notifyCreateViewSuccess() {
        Logger.debug(TAG, "notifyCreateViewSuccess");
        DiagnosisTracker.track(ad.tagId, ad, "LOAD", "load_success", showTime, "");
        if (listener != null) {
            listener.onAdShow();
        }
    }

    public static void reportLoadFailure(SplashAdUIController uiController, AdErrorCode error) {
        Logger.error(TAG, "notifyLoadFailed error.code=" + error.code + ",error.msg=" + error.message);
        DiagnosisTracker.track(uiController.ad.tagId, uiController.ad, "LOAD", "create_view_fail", uiController.showTime, "createViewFailed");
        if (uiController.listener != null) {
            uiController.listener.onAdLoadFailed(error.code, error.message);
        }
    }

    public static void trackAdEvent(SplashAdUIController uiController, BannerEvent event) {
        Logger.debugJoin(TAG, "trackAdEvent ", event.name(), ",", event.code);
        // Only CLICK events carry the view's recorded event info. adView must already exist, and
        // every caller here runs after ShowAdTask has inflated it.
        if (event == BannerEvent.CLICK) {
            uiController.feedbackStore.trackWithMonitors(event, uiController.ad, uiController.adView.getViewEventInfo());
        } else {
            uiController.feedbackStore.trackWithMonitors(event, uiController.ad, null);
        }
    }

    void dismissSplash(View view) {
        Logger.debug(TAG, "dismissSplash");
        SdkGlobals.mainHandler.removeCallbacks(dismissTask);
        AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
        animation.setDuration(250);
        animation.setAnimationListener(new DismissAnimationListener(this));
        view.startAnimation(animation);
    }

    /**
     * onAdDismissed is called right away, before the 250 ms fade-out ends and the container is
     * cleared.
     */
    public final void dismiss() {
        Logger.debug(TAG, "notifyAdViewDismiss");
        dismissSplash(container);
        if (listener != null) {
            listener.onAdDismissed();
        }
    }
}
