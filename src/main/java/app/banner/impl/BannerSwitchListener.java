package app.banner.impl;

import android.animation.Animator;
import android.widget.TextView;
import android.widget.ViewFlipper;

import core.util.Logger;

/**
 * Swaps the controller's current banner to the new one once the switch animation stops, whether it
 * ended or was cancelled.
 */
public class BannerSwitchListener implements Animator.AnimatorListener {
    public final BannerUIController controller;
    public final BannerView bannerView;

    public BannerSwitchListener(BannerUIController uiController, BannerView bannerView) {
        this.controller = uiController;
        this.bannerView = bannerView;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {

    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        // Only the outgoing view is stopped: its flipper stops and the download button's animation
        // is cleared. On cancel the old view is left running: cancel has already made the new view
        // current, and the end callback that follows it leaves that view running.
        BannerView oldView = controller.currentBannerView;
        if (oldView != null && oldView != bannerView) {
            // Destroy the view that was switched out
            Logger.debug("BannerAdView", "destroy");
            ViewFlipper flipper = oldView.flipper;
            if (flipper != null) {
                flipper.stopFlipping();
            }
            TextView downloadView = oldView.downloadView;
            if (downloadView != null) {
                downloadView.clearAnimation();
            }
        }
        controller.currentBannerView = bannerView;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        controller.currentBannerView = bannerView;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {

    }
}
