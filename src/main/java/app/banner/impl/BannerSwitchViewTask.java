/*
 * Builds a replacement banner for the controller. It sets switching first, so that
 * BannerBitmapTask slides the new view in over currentBannerView. It then binds the ad to a fresh
 * BannerView listening to the controller, and only afterwards records adData.
 */
package app.banner.impl;

import core.util.Logger;
import app.ad.model.AdData;

public class BannerSwitchViewTask implements Runnable {
    public final BannerUIController controller;
    public final AdData adData;

    public BannerSwitchViewTask(BannerUIController bannerUIController, AdData adData) {
        this.controller = bannerUIController;
        this.adData = adData;
    }

    @Override
    public void run() {
        try {
            controller.switching = true;

            BannerView bannerView = new BannerView(controller.context);
            bannerView.listener = controller;
            bannerView.bindAd(adData);

            // Reached only if bindAd did not throw. On any exception the controller keeps its
            // previous adData and onCreateFailed is called.
            controller.adData = adData;
        } catch (Exception e) {
            Logger.errorWithThrowable("BannerUIController", "Failed to create view", e);
            controller.onCreateFailed();
        }
    }
}
