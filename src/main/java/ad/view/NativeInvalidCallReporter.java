package ad.view;

import app.ad.core.AdError;
import ad.listener.LoadListener;
import app.ads.core.fn.Consumer;

/**
 * Reports INVALID_AD_CALL for the owner's ad to a load listener.
 */
public final class NativeInvalidCallReporter implements Consumer<LoadListener> {
    public final NativeAdBase owner;

    public NativeInvalidCallReporter(NativeAdBase owner) {
        this.owner = owner;
    }

    @Override
    public void accept(LoadListener $it) {
        $it.onAdEvent(owner.ad, AdError.INVALID_AD_CALL);
    }
}
