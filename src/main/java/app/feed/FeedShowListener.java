/*
 * Used as the show listener of an AdTracker. It forwards onAdShow to the interaction listener,
 * then logs a "LOAD"/"load_success" diagnosis for the ad, stamped with the current time.
 */
package app.feed;

import app.tracking.event.DiagnosisTracker;
import app.view.AdTracker;
import core.util.Logger;

public class FeedShowListener implements AdTracker.AdShowListener {
    public final FeedUIController uiController;

    public FeedShowListener(FeedUIController uiController) {
        this.uiController = uiController;
    }

    @Override
    public void onAdShow() {
        Logger.debug("FeedUIController", "notifyViewShown");
        if (uiController.interactionListener != null) {
            uiController.interactionListener.onAdShow();
        }
        DiagnosisTracker.trackWithComponent(uiController.ad.placementId,uiController.ad,"LOAD","load_success", System.currentTimeMillis(),"");
    }
}
