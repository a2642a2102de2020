package app.ads.selection;

import app.ads.BaseAd;
import app.ads.core.ValueConsumer;

/**
 * Forwards an ad to the listener only when its placement id equals the stored one.
 */
public final class PlacementIdMatcher implements ValueConsumer {
    public final String placementId;
    public final ValueConsumer listener;

    public PlacementIdMatcher(String str, ValueConsumer valueConsumer) {
        this.placementId = str;
        this.listener = valueConsumer;
    }

    @Override
    public final void accept(Object obj) {
        String str = this.placementId;
        ValueConsumer valueConsumer = this.listener;
        BaseAd baseAd = (BaseAd) obj;
        // A null ad placement id throws here.
        if (baseAd.getPlacementId().equals(str)) {
            valueConsumer.accept(baseAd);
        }
    }
}
