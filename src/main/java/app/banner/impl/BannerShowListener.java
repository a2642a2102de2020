/*
 * Used as the show listener of the AdTracker that BannerBitmapTask creates. When the ad is shown,
 * it records a BannerEvent.VIEW through the controller's monitor tracker, using the controller's
 * current adData and no event info, then forwards onAdShow to the interaction listener if one is
 * set.
 */
package app.banner.impl;

import app.tracking.event.BannerEvent;
import app.view.AdTracker;
import core.util.Logger;

public class BannerShowListener implements AdTracker.AdShowListener {
    public final BannerUIController controller;

    public BannerShowListener(BannerUIController controller) {
        this.controller = controller;
    }

    @Override
    public void onAdShow() {
        Logger.debug("BannerUIController", "notifyViewShown");
        controller.monitorTracker.trackWithMonitors(BannerEvent.VIEW, controller.adData, null);
        if (controller.interactionListener != null) {
            controller.interactionListener.onAdShow();
        }
    }
}
