/*
 * Reports to a native-ad listener that the owner's ad had no container, sending
 * AdError.NO_AD_CONTAINER through onAdEvent.
 */
package ad.view;

import app.ad.core.AdError;
import ads.nativead.listener.NativeAdManager;
import app.ads.core.fn.Consumer;

public final class NativeNoContainerReporter implements Consumer {

    public final AbstractAd owner;

    public NativeNoContainerReporter(AbstractAd owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        ((NativeAdManager.NativeAdListener) o).onAdEvent(owner.ad, AdError.NO_AD_CONTAINER);
    }
}
