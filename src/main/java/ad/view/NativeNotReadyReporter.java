package ad.view;

import app.ad.core.AdError;
import ad.listener.NativeEventListener;
import app.ads.core.fn.Consumer;

/**
 * Reports AD_NOT_READY for the owner's ad to a native listener.
 */
public final class NativeNotReadyReporter implements Consumer<NativeEventListener> {
    public final NativeAdBase owner;

    public NativeNotReadyReporter(NativeAdBase owner) {
        this.owner = owner;
    }

    @Override
    public void accept(NativeEventListener listener) {
        // owner.ad is read at call time, so the event carries the ad the owner holds then.
        listener.onAdEvent(owner.ad, AdError.AD_NOT_READY);
    }
}
