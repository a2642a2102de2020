/*
 * Sends AdError.AD_SHOWING with the owner's ad to a native-ad listener's onAdEvent; the argument
 * must be a NativeAdManager.NativeAdListener or the cast throws.
 */
package ad.view;

import app.ad.core.AdError;
import ads.nativead.listener.NativeAdManager;
import app.ads.core.fn.Consumer;

public final class NativeShowingReporter implements Consumer {

    public final AbstractAd owner;

    public NativeShowingReporter(AbstractAd owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        ((NativeAdManager.NativeAdListener) o).onAdEvent(owner.ad, AdError.AD_SHOWING);
    }
}
