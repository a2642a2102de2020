/*
 * Closes the ad when its close button is tapped, by cancelling the controller's dialog if it is
 * showing. buildAdView attaches it only to image ads.
 */
package ad.interstitial.impl;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {

    public final InterstitialUIController uiController;

    public CloseClickListener(InterstitialUIController uiController) {
        this.uiController = uiController;
    }

    @Override
    public void onClick(View view) {
        InterstitialUIController.closeAd(uiController);
    }
}
