/*
 * Builds and drives the on-screen interstitial for one loaded ad. buildAdView creates a dialog on
 * first use, picks a layout from the ad style and inflates it. It then binds either the video
 * player or the cached image through main-thread tasks and wires the click and close listeners.
 * The listeners and video callbacks share the click, close and tracking helpers and read the
 * controller's public fields directly. destroy undoes the setup: it stops the video view,
 * dismisses the dialog, releases the click handler, drops pending handler posts and clears a
 * full-screen flag it added.
 */
package ad.interstitial.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import ad.click.handler.AdClickHandler;
import ad.tracking.AdMonitorTracker;
import app.landing.ResourceUtils;
import app.tracking.event.BannerEvent;
import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.video.interstitial.InterstitialVideoView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import core.timer.CountdownTimer;
import core.util.Logger;
import core.util.SdkGlobals;
import core.util.ThreadUtil;
import dispatch.model.AdData;
import video.ui.AdDialog;

public class InterstitialUIController {

    /**
     * True from the video's start or resume until its pause or end; the lifecycle watcher reads it
     * to choose between pausing and resuming.
     */
    public boolean videoPlaying = false;
    /**
     * Set only when VideoViewSetupTask added FLAG_FULLSCREEN itself, so destroy clears the flag
     * only then and leaves an activity that was already full screen unchanged.
     */
    public boolean fullScreenApplied = false;

    // Core instances
    public AdMonitorTracker<AdData> feedbackCache;
    public AdClickHandler<AdData> feedbackQueue;

    // AdDialog related
    public AdDialog dialog;
    public AdData adData;
    public View rootView;
    /**
     * Must be set before a video ad is built, because the video setup reads this activity's
     * window.
     */
    public Activity activity;
    public InterstitialVideoView videoView;
    public EventRecordRelativeLayout imageLayout;

    /**
     * Bound to the main looper, so the delayed close-button reveal runs on the UI thread; destroy
     * removes all of its pending posts.
     */
    public Handler mainHandler;

    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    public boolean adShown = false;
    public InterstitialAd.InterstitialAdInteractionListener adListener;

    public View overlayView;

    public InterstitialUIController() {
        SdkGlobals.checkInit();
        Context context = SdkGlobals.appContext;
        // The click handler is built on top of this tracker, so clicks and tracked events share
        // one store.
        feedbackCache = new AdMonitorTracker<>(context, "mimosdk_adfeedback");
        feedbackQueue = new AdClickHandler<>(context, feedbackCache);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static void handleAdClick(InterstitialUIController uiController) {
        Logger.debug("InterstitialUIController", "onAdClicked");
        uiController.feedbackQueue.handleClick(uiController.adData);
        uiController.trackAdEvent(BannerEvent.CLICK);
        // The dialog is used here without a null check, so buildAdView must have run first; image
        // ads close on click, while a video ad's dialog stays open.
        if (uiController.dialog.isShowing() && !uiController.adData.isVideoAd()) {
            uiController.dialog.cancel();
        }
        if (uiController.adListener != null) {
            uiController.adListener.onAdClick();
        }
    }

    public static void closeAd(InterstitialUIController uiController) {
        Logger.debug("InterstitialUIController", "closeAd");
        // Unlike a click, closing tolerates a controller whose dialog was never built.
        if (uiController.dialog != null) {
            if (uiController.dialog.isShowing()) {
                uiController.dialog.cancel();
            }
        }
    }

    public final void buildAdView() {
        // The dialog and its window listener are created only once; later calls keep them and only
        // rebuild the content view.
        if (dialog == null) {
            SdkGlobals.checkInit();
            dialog = new AdDialog(SdkGlobals.appContext);
            dialog.setHeight(-1);
            dialog.setWidth(-1);
            dialog.setOutsideDismiss(false);
            dialog.setOnWindowListener(new DialogListener(this));
        }

        String layout;
        String adStyle = adData.getAdStyle();
        // A null or empty style falls back to the horizontal layout, as any unknown style does;
        // for example screenVerticalC maps to the video layout.
        if (TextUtils.isEmpty(adStyle)) {
            layout = "mimo_interstitial_view_horizontal";
        } else {
            switch (adStyle) {
                case "screenHorizontalA":
                    layout = "mimo_interstitial_view_horizontal";
                    break;
                case "screenHorizontalB":
                    layout = "mimo_interstitial_view_horizontal_no_title";
                    break;
                case "screenHorizontalC":
                case "screenHorizontalD":
                case "screenVerticalC":
                case "screenVerticalD":
                    layout = "mimo_interstitial_video";
                    break;
                case "screenVerticalA":
                    layout = "mimo_interstitial_view_vertical";
                    break;
                case "screenVerticalB":
                    layout = "mimo_interstitial_view_vertical_no_title";
                    break;
                default:
                    layout = "mimo_interstitial_view_horizontal";
                    break;
            }
        }
        int layoutId = ResourceUtils.getLayoutIdByName(layout);
        SdkGlobals.checkInit();
        // Inflated without a parent, so the root's layout params are not applied until the view is
        // attached.
        rootView = LayoutInflater.from(SdkGlobals.appContext).inflate(layoutId, null);

        // 根据素材设置布局
        if (adData.isVideoAd()) {
            // 视频广告
            // 加载视频控件
            Logger.debug("InterstitialUIController", "handleVideoAd");
            // The video task sets videoView and imageLayout on the main thread, and it needs
            // activity to be set.
            ThreadUtil.runOnMainThread(new VideoViewSetupTask(this));
        } else {
            // 图片广告
            Logger.debug("InterstitialUIController", "handleImageAd");
            String imagePath = adData.imageLocalPath;
            // A missing cached image path is reported as a render failure, but the rest of the
            // method still runs.
            if (!TextUtils.isEmpty(imagePath)) {
                ThreadUtil.runOnMainThread(new ImageBindTask(this, imagePath));
                // 两秒后显示关闭按钮
                mainHandler.postDelayed(new CloseButtonRevealTask(this), 2000);
            } else {
                notifyRenderFailed();
            }
        }

        // Taps on the image layout count as ad clicks for both image and video ads.
        rootView.findViewById(ResourceUtils.getIdByName("mimo_interstitial_ad_image_layout"))
                .setOnClickListener(new AdImageClickListener(this));

        // Video ads get no close listener here; they close through the video view's callback
        // instead.
        if (!adData.isVideoAd()) {
            rootView.findViewById(ResourceUtils.getIdByName("mimo_interstitial_close_img"))
                    .setOnClickListener(new CloseClickListener(this));
        }
    }

    public final void trackAdEvent(BannerEvent event) {
        Logger.debugJoin("InterstitialUIController", "trackAdEvent ", event.name(), ",", event.code);
        // Only clicks carry the view event info recorded by imageLayout, so the image or video
        // task must have bound imageLayout before any click is tracked.
        if (event == BannerEvent.CLICK) {
            feedbackCache.trackWithMonitors(event, adData, imageLayout.getViewEventInfo());
        } else {
            feedbackCache.trackWithMonitors(event, adData, null);
        }
    }

    public void destroy() {
        Logger.debug("InterstitialUIController", "destroy");
        // Make sure the ad view is destroyed
        videoPlaying = false;
        // The video view is reached through its CountdownTimer type, and the call is made only
        // when a video view was bound.
        CountdownTimer timer = videoView;
        if (timer != null) {
            timer.i();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (feedbackQueue != null) {
            feedbackQueue.destroy();
        }
        if (mainHandler != null) {
            // A null token removes every pending callback and message, including a close-button
            // reveal that has not run yet.
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (fullScreenApplied && activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Clears the reference so the controller holds no activity after destroy.
        activity = null;
    }

    public final void notifyRenderFailed() {
        Logger.error("InterstitialUIController", "onCreateFailed");
        if (adListener != null) {
            // Reports code 3001 with a fixed message to the interaction listener; nothing else is
            // cleaned up here.
            adListener.onRenderFail(3001, "创建view异常");
        }
    }

}
