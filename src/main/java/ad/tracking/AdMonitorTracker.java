/*
 * Sends an analytics ad event for a banner event on a background pool and attaches the ad's
 * monitor URLs for that kind of event. The action is built by buildAction with the ad's slotId as
 * "ex", and it is tracked under this tracker's own slotId.
 */
package ad.tracking;

import android.content.Context;

import com.xiaomi.analytics.AdAction;

import sdk.ad.core.base.impl.network.model.AdData;
import core.util.ThreadPools;
import sdk.ad.core.base.impl.util.event.BannerEvent;

import java.util.List;

public class AdMonitorTracker<T extends AdData> extends BaseAdTracker {

    public AdMonitorTracker(Context context, String sourceId) {
        super(context, sourceId);
    }

    /**
     * Returns at once, because building and tracking run later on ThreadPools.executor. data and
     * touch are read on that thread, so they should not be changed by the caller afterwards.
     */
    public void trackWithMonitors(final BannerEvent event, final T data, final TouchEvent touch) {
        ThreadPools.executor.execute(new Runnable() {
            @Override
            public void run() {
                // A null data sends no "ex" param and no monitor URLs.
                AdAction adAction = buildAction(null, event, touch, data != null ? data.slotId : null);
                List<String> monitorUrls = null;
                if (data != null) {
                    // Pick the monitor URLs that belong to this event
                    if (event == BannerEvent.CLICK) {
                        monitorUrls = data.clickMonitorUrls;
                    } else if (event == BannerEvent.VIEW) {
                        monitorUrls = data.viewMonitorUrls;
                    } else if (event == BannerEvent.VIDEO_START) {
                        monitorUrls = data.videoStartMonitorUrls;
                    } else if (event == BannerEvent.VIDEO_PAUSE) {
                        monitorUrls = data.videoPauseMonitorUrls;
                    } else if (event == BannerEvent.VIDEO_FINISH) {
                        monitorUrls = data.videoFinishMonitorUrls;
                    }
                    // Only a non-empty list is attached. Events other than the five checked send
                    // the action without monitors.
                    if (monitorUrls != null && monitorUrls.size() > 0) {
                        adAction.addAdMonitor(monitorUrls);
                    }
                }
                analytics.getTracker(slotId).track("sdk.union.mimo", adAction);
            }
        });
    }

}
