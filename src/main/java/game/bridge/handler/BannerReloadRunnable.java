/*
 * Each run posts activity.bannerReloadTask, not this object, to the main thread. The delay is a
 * random value between minMillis and maxMillis of AdDefaults.defaultTimeout, so whichever task
 * that field holds decides the next run.
 */
package game.bridge.handler;

import com.obvavo.cocosplayer.component.GameV2Activity;

import app.ad.cache.AdFactoryRegistry;
import app.ads.AdDefaults;
import app.ads.core.AsyncExecutor;
import app.ads.core.RandomUtils;
import app.timing.DurationRange;

import java.util.Objects;

/**
 * Reloads the banner if one is showing, then schedules itself again.
 */
public final class BannerReloadRunnable implements Runnable {

    public final GameV2Activity activity;

    public BannerReloadRunnable(GameV2Activity gameV2Activity) {
        this.activity = gameV2Activity;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(activity);

        // The reload happens only while this activity shows a banner, but the next post below
        // happens either way.
        if (AdFactoryRegistry.getBannerController().isBannerShown(activity)) {
            AdFactoryRegistry.getBannerController().reloadBanner(activity);
        }

        DurationRange timeout = AdDefaults.defaultTimeout;
        AsyncExecutor.postToMainDelayed(activity.bannerReloadTask, RandomUtils.randomLong(timeout.minMillis, timeout.maxMillis));
    }
}
