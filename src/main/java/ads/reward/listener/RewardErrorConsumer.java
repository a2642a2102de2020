/*
 * Consumer created per bucket on reward errors; it passes the bucket's rewardGranted flag to each
 * listener's runWhenReady.
 */
package ads.reward.listener;

import com.obvavo.cocosplayer.component.GameV2Activity;

import app.ads.RewardVideoAdView;
import app.ads.selection.AdPool;
import app.ads.core.ValueConsumer;

public final class RewardErrorConsumer implements ValueConsumer
{
    public final AdPool.PoolBucket<RewardVideoAdView, RewardCallbacks, RewardSession> pool;

    public RewardErrorConsumer(final AdPool.PoolBucket<RewardVideoAdView, RewardCallbacks, RewardSession> pool) {
        super();
        this.pool = pool;
    }

    @Override
    public final void accept(final Object o) {
        final RewardCallbacks callbacks = (RewardCallbacks)o;
        // The flag is read as each listener is visited, not when the consumer is built, and every
        // listener must be a GameV2Activity for the cast.
        final boolean rewardGranted = pool.param.rewardGranted;
        ((GameV2Activity)callbacks).runWhenReady(rewardGranted);
    }
}
