/*
 * Passed to the listeners Optional's ifPresent, so nothing happens without a listener; owner.ad,
 * the banner view, is named as the failing ad.
 */
package ad.view;

import app.ad.core.AdError;
import ad.listener.BannerEventListener;
import app.ads.core.fn.Consumer;

/**
 * Reports NO_AD_CONTAINER for the owner's ad to a banner listener.
 */
public final class BannerNoContainerReporter implements Consumer<BannerEventListener> {
    public final BannerAdBase owner;

    public BannerNoContainerReporter(BannerAdBase owner) {
        this.owner = owner;
    }

    @Override
    public void accept(BannerEventListener listener) {
        listener.onAdEvent(owner.ad, AdError.NO_AD_CONTAINER);
    }
}
