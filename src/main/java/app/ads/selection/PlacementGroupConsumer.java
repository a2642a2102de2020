/*
 * Takes one activity-to-bucket entry of AdPool.activityPools and passes each ad in that bucket to
 * PlacementIdMatcher, so the listener gets only the ads with the given placementId. The entry
 * value must be a PoolBucket or the cast fails.
 */
package app.ads.selection;

import java.util.Map;

import app.ads.core.EntryConsumer;
import app.ads.core.ValueConsumer;
import f.c.d.dialog.DialogUtils;

public final class PlacementGroupConsumer implements EntryConsumer {
    public final String placementId;
    public final ValueConsumer listener;

    public PlacementGroupConsumer(String placementId, ValueConsumer listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    @Override
    public final void accept(Map.Entry entry) {
        AdPool.PoolBucket poolBucket = (AdPool.PoolBucket) entry.getValue();
        DialogUtils.forEachItem(poolBucket.ads.keySet(), new PlacementIdMatcher(placementId, listener));
    }
}
