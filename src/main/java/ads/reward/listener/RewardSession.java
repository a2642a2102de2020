/*
 * Per-activity reward state shared by RewardAdManager, its listener and the reward consumers.
 */
package ads.reward.listener;

import app.ads.selection.AdPool;

public class RewardSession implements AdPool.PoolConfig
{
    public RewardAdManager.RewardAdListener listener;
    public boolean rewardGranted;
    /**
     * Set when showReward finds no ad; handleLoaded clears it before retrying the show.
     */
    public boolean showPending;
    
    public RewardSession(final RewardAdManager.RewardAdListener listener) {
        this.rewardGranted = false;
        this.showPending = false;
        this.listener = listener;
    }
}
