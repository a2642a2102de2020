package ad.view;

import ad.listener.RewardListener;
import app.ads.core.fn.Consumer;

/**
 * Grants the reward for the owner's ad to the listener.
 */
public final class ShowCallback implements Consumer<RewardListener> {
    public final AbstractFullscreenAd owner;

    public ShowCallback(AbstractFullscreenAd owner) {
        this.owner = owner;
    }

    @Override
    public void accept(RewardListener $it) {
        $it.onReward(owner.ad);
    }
}
