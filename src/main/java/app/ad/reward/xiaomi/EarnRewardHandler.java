/*
 * Grants the reward when the platform reports it was earned. It records an "earn_reward" event and
 * marks the session in the activity's pool bucket as rewarded. It then stamps the last-load time
 * and runs RewardOpenConsumer over that bucket's listeners.
 */
package app.ad.reward.xiaomi;

import app.ads.BaseAd;
import app.ad.cache.AdConfigManager;
import app.ad.cache.AdFactoryRegistry;
import ads.reward.listener.RewardAdManager;
import ads.reward.listener.RewardOpenConsumer;
import ads.reward.listener.RewardSession;
import app.ads.RewardVideoAdView;
import app.ads.selection.AdPool;
import ads.reward.listener.RewardCallbacks;
import app.ads.core.fn.Consumer;
import f.c.d.dialog.DialogUtils;
import app.ads.stats.StatsManager;

import java.util.Objects;

public final class EarnRewardHandler implements Consumer {

	public final RewardVideoAdapter.RewardVideoListener listener;

    @Override
    public final void accept(Object value) {

		BaseAd baseAd = listener.adRef.get().ad;
		RewardAdManager.RewardAdListener rewardListener = (RewardAdManager.RewardAdListener) value;
		grantReward(rewardListener, baseAd);
    }

	/**
	 * The bucket is looked up by the listener's activity, so the flag and the callbacks go to the
	 * session of the activity that showed this ad. The flag is set before the bucket's listeners
	 * are walked.
	 */
	private void grantReward(RewardAdManager.RewardAdListener rewardAdListener, BaseAd baseAd) {
		Objects.requireNonNull(rewardAdListener);

		baseAd.getPlacementId();
		StatsManager.getInstance().onEvent("earn_reward");
		AdPool.PoolBucket<RewardVideoAdView, RewardCallbacks, RewardSession> future = AdFactoryRegistry.getRewardAdManager().getPool(rewardAdListener.activity);
		((RewardSession) future.param).rewardGranted = true;
		// This field is static, so the new timestamp is shared by every reader of AdConfigManager.
		AdConfigManager.lastLoadMillis = System.currentTimeMillis();
		DialogUtils.forEachItem(future.listeners, RewardOpenConsumer.INSTANCE);
	}

	public EarnRewardHandler(RewardVideoAdapter.RewardVideoListener listener) {
		this.listener = listener;
	}
}
