package ad.view;

import app.ad.core.AdError;
import ad.listener.LoadListener;
import app.ads.core.fn.Consumer;

/**
 * Reports AD_NOT_READY for the owner's ad to a load listener.
 */
public final class NativeNotReadyReporter implements Consumer<LoadListener> {
    public final NativeAdBase owner;

    public NativeNotReadyReporter(NativeAdBase owner) {
        this.owner = owner;
    }

    @Override
    public void accept(LoadListener $it) {
        $it.onAdEvent(owner.ad, AdError.AD_NOT_READY);
    }
}
