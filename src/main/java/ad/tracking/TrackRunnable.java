/*
 * Builds and sends one plain event with no touch data, with extra as "ex", so a tracking call can
 * be posted to any executor.
 */
package ad.tracking;

import com.xiaomi.analytics.AdAction;

import sdk.ad.core.base.impl.util.event.BannerEvent;

public class TrackRunnable implements Runnable {

    public final SimpleAdTracker tracker;
    public final BannerEvent action;
    public final String extra;


    public TrackRunnable(SimpleAdTracker tracker, BannerEvent action, String extra) {
        this.tracker = tracker;
        this.action = action;
        this.extra = extra;
    }

    @Override
    public void run() {
        AdAction adAction = tracker.buildAction(null, action, null, extra);
        tracker.analytics.getTracker(tracker.slotId).track("sdk.union.mimo", adAction);
    }
}
