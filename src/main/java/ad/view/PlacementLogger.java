package ad.view;

import app.ads.core.fn.Consumer;

/**
 * Reads only the placement id from the ad; the listener argument is ignored.
 */
public final class PlacementLogger implements Consumer {

    public final NativeAdBase owner;

    public PlacementLogger(NativeAdBase owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        // Only the placement id is read for this event.
        owner.ad.getPlacementId();
    }
}
