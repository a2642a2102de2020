/*
 * Ends a splash dismissal. When the fade-out started by SplashAdUIController.dismissSplash
 * finishes, the controller's container is emptied and hidden.
 */
package app.splash;

import android.view.View;
import android.view.animation.Animation;

public class DismissAnimationListener implements Animation.AnimationListener {
    public final SplashAdUIController uiController;

    public DismissAnimationListener(SplashAdUIController uiController) {
        this.uiController = uiController;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Clearing waits for the animation's end so the 250 ms fade can play on the still-attached
        // ad view.
        uiController.container.removeAllViews();
        uiController.container.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
