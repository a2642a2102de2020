/*
 * Manages one template ad's display: its container, its current TemplateAdView, its AdData, a
 * start time and the app's interaction listener. Page events arrive through ControllerAdListener,
 * which passes clicks to the AdClickHandler and posts closes to the main thread as a
 * TemplateCloseTask. VIEW, CLICK and CLOSE events are recorded through the AdMonitorTracker. The
 * static notify methods report render success or failure to the diagnosis tracker and the
 * listener. Both read adInfo.adId, so adInfo has to be set before either one runs.
 */
package app.template.ui;

import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.TemplateAd;

import ad.click.handler.AdClickHandler;
import ad.tracking.AdMonitorTracker;
import app.error.AdErrorCode;
import app.tracking.event.BannerEvent;
import app.tracking.event.DiagnosisTracker;
import core.util.Logger;
import core.util.SdkGlobals;
import core.util.ThreadUtil;
import dispatch.data.AdData;

public class TemplateUIController {

    public AdClickHandler<AdData> clickHandler;

    public AdMonitorTracker<AdData> feedbackStore;

    public TemplateAdView adView;

    public TemplateAd.TemplateAdInteractionListener interactionListener;

    public ViewGroup container;

    /**
     * Bound to this controller; TemplateRenderTask hands it to the view and, through the view, to
     * the JS bridge.
     */
    public AdControllerListener listener = new ControllerAdListener(this);

    /**
     * Passed as the start time to DiagnosisTracker on render success and on render failure; it
     * stays 0 unless set before then.
     */
    public long startTime;

    public TemplateUIController() {
        // The SDK must be initialised before the tracker and click handler are given the app
        // context.
        SdkGlobals.checkInit();
        this.feedbackStore = new AdMonitorTracker<>(SdkGlobals.appContext, "mimosdk_adfeedback");
        // The click handler is given the same tracker that records this controller's events.
        this.clickHandler = new AdClickHandler<>(SdkGlobals.appContext, this.feedbackStore);
    }

    /**
     * The ad used for tracking, click handling and diagnosis; it is separate from the adInfo that
     * TemplateRenderTask renders.
     */
    public AdData adInfo;

    public final void trackAdEvent(BannerEvent event) {
        Logger.debugJoin("TemplateUIController", "trackAdEvent ", event.name(), ",", event.code);
        // With a null tracker the event is only logged.
        if (this.feedbackStore != null) {
            this.feedbackStore.trackWithMonitors(event, this.adInfo, null);
        }

    }

    /**
     * Marker type for the listener handed to the view; events are handled by ControllerAdListener.
     */
    public interface AdControllerListener {
    }

    class ControllerAdListener implements TemplateUIController.AdControllerListener {
        final TemplateUIController controller;

        ControllerAdListener(TemplateUIController controller) {
            this.controller = controller;
        }

        public void onAdClick() {
            Logger.error("TemplateUIController", "onAdClick");
            // Click handling runs before CLICK is tracked, both on the JavaScript bridge's thread.
            this.controller.clickHandler.handleClick(this.controller.adInfo);
            this.controller.trackAdEvent(BannerEvent.CLICK);
        }

        public void onAdClose() {
            Logger.error("TemplateUIController", "onAdClose");
            // Removing the view and destroying its WebView have to happen on the main thread, so
            // the close is posted rather than run on the bridge thread.
            ThreadUtil.runOnMainThread(new TemplateCloseTask(this));
        }
    }

    public static void notifyViewCreated(TemplateUIController controller) {
        Logger.error("TemplateUIController", "notifyViewCreated");
        controller.trackAdEvent(BannerEvent.VIEW);
        // Recorded as load_success in the LOAD stage, timed from startTime.
        DiagnosisTracker.trackWithComponent(controller.adInfo.adId, controller.adInfo, "LOAD", "load_success", controller.startTime, "");
        if (controller.interactionListener != null) {
            controller.interactionListener.onAdShow();
        }
    }

    public static void notifyRenderFailed(TemplateUIController controller, AdErrorCode errorCode) {
        Logger.error("TemplateUIController", "notifyLoadFailed error.code=" + errorCode.code + ",error.msg=" + errorCode.message);

        // Recorded as create_view_fail in the LOAD stage, using the same startTime.
        DiagnosisTracker.trackWithComponent(controller.adInfo.adId, controller.adInfo, "LOAD", "create_view_fail", controller.startTime, "createViewFailed");
        if (controller.interactionListener != null) {
            controller.interactionListener.onAdRenderFailed(errorCode.code, errorCode.message);
        }
    }
}
