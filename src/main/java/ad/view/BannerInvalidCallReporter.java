package ad.view;

import app.ad.core.AdError;
import ad.listener.ShowListener;
import app.ads.core.fn.Consumer;

/**
 * Reports INVALID_AD_CALL for the owner's ad to a show listener.
 */
public final class BannerInvalidCallReporter implements Consumer<ShowListener> {
    public final SelfRenderAd owner;

    public BannerInvalidCallReporter(SelfRenderAd owner) {
        this.owner = owner;
    }

    @Override
    public void accept(ShowListener $it) {
        $it.onAdEvent(owner.ad, AdError.INVALID_AD_CALL);
    }
}
