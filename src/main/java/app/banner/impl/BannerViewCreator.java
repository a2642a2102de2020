/*
 * Creates the first banner. The new BannerView is stored straight into currentBannerView, unlike
 * the switch path, where BannerSwitchListener sets it after the animation. The view gets the
 * controller as its listener and is bound to the ad. Any exception is logged and reported through
 * onCreateFailed.
 */
package app.banner.impl;

import core.util.Logger;
import app.ad.model.AdData;

public class BannerViewCreator implements Runnable {
    public final BannerUIController controller;
    public final AdData adData;

    public BannerViewCreator(BannerUIController bannerUIController, AdData adData) {
        this.controller = bannerUIController;
        this.adData = adData;
    }

    @Override
    public void run() {
        try {
            Logger.debug("BannerUIController", "create and config bannerView");

            controller.currentBannerView = new BannerView(controller.context);
            controller.currentBannerView.listener = controller;
            controller.currentBannerView.bindAd(adData);
        } catch (Exception e) {
            Logger.errorWithThrowable("BannerUIController", "Failed to create view", e);
            controller.onCreateFailed();
        }
    }
}
