/*
 * Runnable that handleClose schedules 2000 ms after a reward closes; it reloads the videos of the
 * listener's activity that are not ready, through the registry's RewardAdManager.
 */
package ads.reward.listener;

import app.ad.cache.AdFactoryRegistry;

public final class RewardLoadTask implements Runnable
{
    public final RewardAdManager.RewardAdListener listener;
    
    public RewardLoadTask(final RewardAdManager.RewardAdListener listener) {
        super();
        this.listener = listener;
    }
    
    @Override
    public final void run() {
        AdFactoryRegistry.getRewardAdManager().loadAllAds(this.listener.activity);
    }
}
