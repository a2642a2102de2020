/*
 * Forwards an ad to the wrapped listener only when its placementId equals the given one; equals is
 * called on the ad's id, so that id must not be null.
 */
package app.ads.selection;

import app.ads.BaseAd;
import app.ads.core.ValueConsumer;

public final class PlacementIdMatcher implements ValueConsumer {
    public final String placementId;
    public final ValueConsumer listener;

    public PlacementIdMatcher(String placementId, ValueConsumer listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    @Override
    public final void accept(Object obj) {
        BaseAd baseAd = (BaseAd) obj;
        if (baseAd.getPlacementId().equals(placementId)) {
            listener.accept(baseAd);
        }
    }
}
