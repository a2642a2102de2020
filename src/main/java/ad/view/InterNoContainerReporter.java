/*
 * Tells an interstitial listener that no ad container was available, calling onAdEvent with the
 * owner's ad and AdError.NO_AD_CONTAINER.
 */
package ad.view;

import app.ad.core.AdError;
import ads.inters.listener.InterAdManager;
import app.ads.core.fn.Consumer;

public final class InterNoContainerReporter implements Consumer {

    public final NativeInterstitialAd owner;

    public InterNoContainerReporter(NativeInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        ((InterAdManager.InterAdListener) o).onAdEvent(owner.ad, AdError.NO_AD_CONTAINER);
    }
}
