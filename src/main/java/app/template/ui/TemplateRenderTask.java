/*
 * Builds the ad's view inside the controller's container. It clears the container, replaces the
 * controller's TemplateAdView and checks that the ad has non-empty H5 HTML. It then wires a
 * TemplateJsHandler, loads the HTML, adds the view and reports it as shown. Missing HTML ends in
 * render error 3008, and any thrown exception ends in 3001, both through the controller's
 * interaction listener.
 */
package app.template.ui;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.TemplateAd;

import app.error.AdErrorCode;
import core.util.Logger;
import core.util.SdkGlobals;
import dispatch.data.AdData;

/**
 * 模板渲染任务，整个模板广告的创建View的任务
 */
public class TemplateRenderTask implements Runnable {

    public final TemplateUIController controller;
    public final AdData adInfo;
    public final TemplateAd.TemplateAdInteractionListener interactionListener;


    @Override
    public void run() {
        try {
            // The old view is removed first so that the container holds only the new view once it
            // is added; on either failure path the container is left empty.
            this.controller.container.removeAllViews();

            SdkGlobals.checkInit();
            // The earlier ad's WebView, just removed, is destroyed before its view is replaced.
            if (controller.adView != null) {
                controller.adView.webView.destroy();
            }
            // The new view is created before the HTML check, so after a 3008 failure the
            // controller holds a fresh view that is never added to the container.
            controller.adView = new TemplateAdView(SdkGlobals.appContext);

            // Null ad data, a null template or empty html each end here with 3008, before any
            // listener or bridge is set.
            if (this.adInfo == null ||
                    TextUtils.isEmpty(this.adInfo.h5Template != null ? this.adInfo.h5Template.html : null)) {
                Logger.error("TemplateUIController", "baseAdInfo或H5Template信息为空");
                TemplateUIController.notifyRenderFailed(this.controller, AdErrorCode.ERROR_3008);
                return;
            }

            this.controller.adView.setTemplateAdInteractionListener(this.interactionListener);
            // The controller listener set here is the one passed into the JS bridge, so page
            // clicks and closes reach ControllerAdListener.
            this.controller.adView.setTemplateUIControllerAdListener(this.controller.listener);
            String html = null;
            TemplateAdView adView = this.controller.adView;
            if (adInfo != null) {
                AdData.H5Template h5Template = adInfo.h5Template;
                if (h5Template != null) {
                    html = h5Template.html;
                }
            }

            if (!TextUtils.isEmpty(html)) {
                TemplateAd.TemplateAdInteractionListener viewInteractionListener = adView.interactionListener;
                TemplateUIController.AdControllerListener viewControllerListener = adView.controllerListener;
                TemplateJsHandler jsHandler = new TemplateJsHandler(viewInteractionListener, viewControllerListener);
                // The bridge is registered before the page loads so the page's script can see
                // JSHandler when it first runs.
                adView.webView.addJavascriptInterface(jsHandler, "JSHandler");
                adView.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            }

            this.controller.container.addView(this.controller.adView);
            // VIEW tracking and onAdShow fire as soon as the view is attached, without waiting for
            // the page to finish loading.
            TemplateUIController.notifyViewCreated(this.controller);

        } catch (Exception e) {
            Logger.errorWithThrowable("TemplateUIController", "exception:", e);
            // The failure goes to the controller's interactionListener, not to the listener this
            // task was given.
            if (this.controller.interactionListener != null) {
                this.controller.interactionListener.onAdRenderFailed(3001, "创建view异常");
            }

        }
    }

    public TemplateRenderTask(TemplateUIController controller, AdData adInfo, TemplateAd.TemplateAdInteractionListener interactionListener) {
        this.controller = controller;
        this.adInfo = adInfo;
        this.interactionListener = interactionListener;
    }
}
