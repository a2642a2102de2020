/*
 * Object exposed to the template page's script under the name JSHandler. Each of its two entry
 * points first forwards to the controller's listener, which handles clicks, closes and tracking.
 * It then forwards to the app's interaction listener.
 */
package app.template.ui;

import android.webkit.JavascriptInterface;

import app.template.js.JsHandlerBase;
import core.util.Logger;

import com.miui.zeus.mimo.sdk.TemplateAd;

/**
 * H5模板中的点击处理
 */
public class TemplateJsHandler extends JsHandlerBase {
    public TemplateAd.TemplateAdInteractionListener interactionListener;
    public TemplateUIController.AdControllerListener controllerListener;

    /**
     * The JavascriptInterface annotation makes this callable from page script; the WebView runs
     * such calls on a background thread, not the main thread.
     */
    @Override
    @JavascriptInterface
    public void onClick() {
        Logger.error("TemplateJavaScriptHandler", "H5 ad onClick");
        if (this.controllerListener != null) {
            // the controller listener is always the controller's own ControllerAdListener
            ((TemplateUIController.ControllerAdListener) this.controllerListener).onAdClick();
        }

        if (this.interactionListener != null) {
            this.interactionListener.onAdClick();
        }

    }

    /**
     * Because this runs off the main thread, the controller's onAdClose posts the view removal to
     * the main thread instead of doing it here.
     */
    @Override
    @JavascriptInterface
    public void onClose() {
        Logger.error("TemplateJavaScriptHandler", "H5 ad onClose");
        if (this.controllerListener != null) {
            ((TemplateUIController.ControllerAdListener) this.controllerListener).onAdClose();
        }

        if (this.interactionListener != null) {
            // A close from the page is reported to the app as onAdDismissed.
            this.interactionListener.onAdDismissed();
        }

    }

    /**
     * Either listener may be null; each event then skips that target.
     */
    public TemplateJsHandler(TemplateAd.TemplateAdInteractionListener interactionListener, TemplateUIController.AdControllerListener listener) {
        this.interactionListener = interactionListener;
        this.controllerListener = listener;
    }
}
