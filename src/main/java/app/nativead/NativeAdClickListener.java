/*
 * Forwards a click on the native ad view through the shared UI controller. It records a CLICK
 * event, lets the controller's click handler act on the loaded ad data, and then calls onAdClick
 * on the app's interaction listener if one is set.
 */
package app.nativead;

import android.view.View;

import app.tracking.event.BannerEvent;
import com.miui.zeus.mimo.sdk.NativeAd;

public class NativeAdClickListener implements View.OnClickListener {
    public final NativeAdUIController controller;

    public NativeAdClickListener(NativeAdUIController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // Tracking comes first, so the click is recorded even if the handler below throws.
        this.controller.trackEvent(BannerEvent.CLICK);
        controller.clickHandler.handleClick(controller.adData);
        NativeAd.NativeAdInteractionListener listener = this.controller.interactionListener;
        if (listener != null) {
            listener.onAdClick();
        }
    }
}
