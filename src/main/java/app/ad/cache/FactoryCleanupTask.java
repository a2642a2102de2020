/*
 * Clears the ads of all five ad controllers for one activity, getting each controller through
 * AdFactoryRegistry, which creates the registry and its controllers if they do not exist yet.
 */
package app.ad.cache;

import android.app.Activity;

public final class FactoryCleanupTask implements Runnable {

    public final Activity activity;

    public FactoryCleanupTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // An exception from one clearAds call stops the remaining calls from running.
        AdFactoryRegistry.getBannerController().clearAds(activity);
        AdFactoryRegistry.getNativeAdManager().clearAds(activity);
        AdFactoryRegistry.getRewardAdManager().clearAds(activity);
        AdFactoryRegistry.getFloatController().clearAds(activity);
        AdFactoryRegistry.getInterAdManager().clearAds(activity);
    }
}
