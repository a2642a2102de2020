package ads.reward.listener;

import com.obvavo.cocosplayer.component.GameV2Activity;

import app.ads.RewardVideoAdView;
import app.ads.selection.AdPool;
import app.ads.core.ValueConsumer;

/**
 * Sends the session's current reward flag to each listener.
 */
public final class RewardRetryConsumer implements ValueConsumer
{
    public final AdPool.PoolBucket<RewardVideoAdView, RewardCallbacks, RewardSession> listener;

    public RewardRetryConsumer(final AdPool.PoolBucket<RewardVideoAdView, RewardCallbacks, RewardSession> listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void accept(final Object o) {
        final AdPool.PoolBucket<RewardVideoAdView, RewardCallbacks, RewardSession> listener = this.listener;
        final RewardCallbacks callbacks = (RewardCallbacks)o;
        // showReward sets the flag to false first, so a blocked show reports no reward.
        final boolean rewardGranted = ((RewardSession)listener.param).rewardGranted;
        ((GameV2Activity)callbacks).runWhenReady(rewardGranted);
    }
}
