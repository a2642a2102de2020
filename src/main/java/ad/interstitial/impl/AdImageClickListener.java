/*
 * Routes taps on the ad image layout to the controller's shared click handling, the same path a
 * click on the video takes.
 */
package ad.interstitial.impl;

import android.view.View;

public class AdImageClickListener implements View.OnClickListener {

    public final InterstitialUIController uiController;

    public AdImageClickListener(InterstitialUIController uiController) {
        this.uiController = uiController;
    }

    @Override
    public void onClick(View view) {
        InterstitialUIController.handleAdClick(uiController);
    }
}
