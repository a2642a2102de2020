package app.template.ui;

import app.tracking.event.BannerEvent;

public class TemplateCloseTask implements Runnable {
    public final TemplateUIController.ControllerAdListener listener;

    public TemplateCloseTask(TemplateUIController.ControllerAdListener listener) {
        this.listener = listener;
    }

    /**
     * Detaches the ad view, destroys its WebView, drops the reference, then records a CLOSE event.
     */
    @Override
    public void run() {
        this.listener.controller.container.removeView(this.listener.controller.adView);
        if (this.listener.controller.adView != null) {
            this.listener.controller.adView.webView.destroy();
        }
        this.listener.controller.adView = null;
        this.listener.controller.trackAdEvent(BannerEvent.CLOSE);
    }
}
