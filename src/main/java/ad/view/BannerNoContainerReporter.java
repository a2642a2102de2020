package ad.view;

import app.ad.core.AdError;
import ad.listener.BannerEventListener;
import app.ads.core.fn.Consumer;

/**
 * Reports NO_AD_CONTAINER for the owner's ad to a banner listener.
 */
public final class BannerNoContainerReporter implements Consumer<BannerEventListener> {
    public final SelfRenderAd owner;

    public BannerNoContainerReporter(SelfRenderAd owner) {
        this.owner = owner;
    }

    @Override
    public void accept(BannerEventListener listener) {
        listener.onAdEvent(owner.ad, AdError.NO_AD_CONTAINER);
    }
}
