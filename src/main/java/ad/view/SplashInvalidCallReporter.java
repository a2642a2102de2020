package ad.view;

import app.ad.core.AdError;
import ad.listener.RewardListener;
import app.ads.core.fn.Consumer;

/**
 * Reports INVALID_AD_CALL for the owner's ad to a reward listener, not a reward.
 */
public final class SplashInvalidCallReporter implements Consumer<RewardListener> {
    public final AbstractFullscreenAd owner;

    public SplashInvalidCallReporter(AbstractFullscreenAd owner) {
        this.owner = owner;
    }

    @Override
    public void accept(RewardListener it) {
        it.onAdEvent(owner.ad, AdError.INVALID_AD_CALL);
    }
}
