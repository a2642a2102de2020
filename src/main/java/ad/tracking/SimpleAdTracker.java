/*
 * A concrete BaseAdTracker with nothing added, which TrackRunnable uses to send plain events.
 */
package ad.tracking;

import android.content.Context;

public class SimpleAdTracker extends BaseAdTracker {

    public SimpleAdTracker(Context context, String slotId) {
        super(context, slotId);
    }

}
