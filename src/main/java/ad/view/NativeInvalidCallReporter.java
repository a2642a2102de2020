/*
 * Consumer for the native listener holder, run only when a listener is set; it names owner.ad, the
 * native view, in the error.
 */
package ad.view;

import app.ad.core.AdError;
import ad.listener.NativeEventListener;
import app.ads.core.fn.Consumer;

/**
 * Reports INVALID_AD_CALL for the owner's ad to a native listener.
 */
public final class NativeInvalidCallReporter implements Consumer<NativeEventListener> {
    public final NativeAdBase owner;

    public NativeInvalidCallReporter(NativeAdBase owner) {
        this.owner = owner;
    }

    @Override
    public void accept(NativeEventListener listener) {
        listener.onAdEvent(owner.ad, AdError.INVALID_AD_CALL);
    }
}
