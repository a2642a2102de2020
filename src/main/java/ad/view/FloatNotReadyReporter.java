package ad.view;

import app.ad.core.AdError;
import ad.listener.FloatIconEventListener;
import app.ads.core.fn.Consumer;

/**
 * Reports AD_NOT_READY for the owner's ad to a float icon listener.
 */
public final class FloatNotReadyReporter implements Consumer<FloatIconEventListener> {
    public final FloatIconAdBase owner;

    public FloatNotReadyReporter(FloatIconAdBase owner) {
        this.owner = owner;
    }

    @Override
    public void accept(FloatIconEventListener listener) {
        // Reports against the ad the owner holds when this runs, not one captured at construction.
        listener.onAdEvent(owner.ad, AdError.AD_NOT_READY);
    }
}
