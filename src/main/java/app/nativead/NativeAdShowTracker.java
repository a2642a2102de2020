/*
 * Runs when the native ad is reported as shown. It records a VIEW event through the shared
 * controller, then forwards onAdShow to the app's interaction listener if one is set.
 */
package app.nativead;

import app.tracking.event.BannerEvent;
import adsdk.internal.core.runtime.impl.view.visibility.AdShowListener;
import com.miui.zeus.mimo.sdk.NativeAd;

public class NativeAdShowTracker implements AdShowListener {
    public final NativeAdUIController controller;

    public NativeAdShowTracker(NativeAdUIController controller) {
        this.controller = controller;
    }

    @Override
    public void onAdShow() {
        this.controller.trackEvent(BannerEvent.VIEW);
        NativeAd.NativeAdInteractionListener listener = this.controller.interactionListener;
        if (listener != null) {
            listener.onAdShow();
        }
    }
}
