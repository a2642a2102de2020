/*
 * Used as a Consumer on the listeners Optional, so it runs only when a listener is set; the error
 * is attributed to owner.ad, the banner view.
 */
package ad.view;

import app.ad.core.AdError;
import ad.listener.BannerEventListener;
import app.ads.core.fn.Consumer;

/**
 * Reports INVALID_AD_CALL for the owner's ad to a banner listener.
 */
public final class BannerInvalidCallReporter implements Consumer<BannerEventListener> {
    public final BannerAdBase owner;

    public BannerInvalidCallReporter(BannerAdBase owner) {
        this.owner = owner;
    }

    @Override
    public void accept(BannerEventListener listener) {
        listener.onAdEvent(owner.ad, AdError.INVALID_AD_CALL);
    }
}
