/*
 * Consumer run over a reward bucket's video views that starts loading each one that is not ready,
 * with the bucket's shared RewardAdListener attached.
 */
package ads.reward.listener;

import app.ads.RewardVideoAdView;
import app.ads.selection.AdPool;
import app.ads.core.ValueConsumer;

public final class RewardLoadConsumer implements ValueConsumer
{
    public final AdPool.PoolBucket<RewardVideoAdView, RewardCallbacks, RewardSession> pool;

    public RewardLoadConsumer(final AdPool.PoolBucket<RewardVideoAdView, RewardCallbacks, RewardSession> pool) {
        super();
        this.pool = pool;
    }

    @Override
    public final void accept(final Object o) {
        final RewardVideoAdView rewardVideoAdView = (RewardVideoAdView)o;
        // Ready videos are skipped, so repeated timer, close or show passes only load the videos
        // that still need it.
        if (!rewardVideoAdView.isReady()) {
            rewardVideoAdView.api.getAdApi().withListener(pool.param.listener).build();
            rewardVideoAdView.api.loadAd();
        }
    }
}
