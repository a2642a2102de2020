/*
 * Makes the image ad's close button visible. The controller posts this task on its main handler
 * two seconds after inflating the view, and destroy removes the task if it is still pending.
 */
package ad.interstitial.impl;

import android.view.View;

import app.landing.ResourceUtils;

public class CloseButtonRevealTask implements Runnable {

    public final InterstitialUIController uiController;

    public CloseButtonRevealTask(InterstitialUIController uiController) {
        this.uiController = uiController;
    }

    @Override
    public void run() {
        View closeButton = uiController.rootView.findViewById(ResourceUtils.getIdByName("mimo_interstitial_close_img"));
        closeButton.setVisibility(View.VISIBLE);
    }

}
