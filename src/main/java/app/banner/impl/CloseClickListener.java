/*
 * Handles a tap on the banner's close icon. Through the view's controller, it tracks a close event
 * (with no touch data), tells the host the ad was dismissed, and destroys the controller. Nothing
 * happens if the view has no listener.
 */
package app.banner.impl;

import android.view.View;

import com.miui.zeus.mimo.sdk.BannerAd;

import core.util.Logger;
import core.util.event.BannerEvent;

public class CloseClickListener implements View.OnClickListener {

    public final BannerView bannerView;

    public CloseClickListener(BannerView view) {
        bannerView = view;
    }

    @Override
    public void onClick(View v) {
        BannerView.BannerUiListener listener = bannerView.listener;
        if (listener != null) {
            BannerUIController controller = (BannerUIController) listener;
            Logger.debug("BannerUIController", "onClosed");
            controller.eventTracker.trackEvent(BannerEvent.CLOSE, controller.adData, null);
            Logger.debug("BannerUIController", "notifyViewDismissed");
            BannerAd.BannerInteractionListener interactionListener = controller.interactionListener;
            if (interactionListener != null) {
                interactionListener.onAdDismiss();
                // The host listener is cleared after it has been told, so it is not notified again
                // through this field.
                controller.interactionListener = null;
            }
            // Destroy runs even when no interaction listener was set.
            controller.destroy();
        }
    }
}
