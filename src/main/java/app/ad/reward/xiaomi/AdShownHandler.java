/*
 * Handles a reward video being shown by queueing the daily count task on the async executor. It
 * first checks that the reward listener exists and that a reward manager is registered.
 */
package app.ad.reward.xiaomi;

import app.ads.BaseAd;
import app.ad.cache.AdFactoryRegistry;
import ads.reward.listener.DailyCountTask;
import ads.reward.listener.RewardAdManager;
import app.ads.core.AsyncExecutor;
import app.ads.core.fn.Consumer;

import java.util.Objects;

public final class AdShownHandler implements Consumer {
	public final RewardVideoAdapter.RewardVideoListener listener;

	@Override
	public final void accept(Object value) {

		BaseAd baseAd = listener.adRef.get().ad;
		RewardAdManager.RewardAdListener rewardListener = (RewardAdManager.RewardAdListener) value;

		countShow(rewardListener, baseAd);
	}

	/**
	 * The listener and the ad are only checked here. A null listener or a null ad throws before
	 * anything is queued.
	 */
	private void countShow(RewardAdManager.RewardAdListener rewardAdListener, BaseAd baseAd) {
		Objects.requireNonNull(rewardAdListener );


		baseAd.getPlacementId();

		// Fails fast if no reward manager is registered, before the count task is queued.
		Objects.requireNonNull(AdFactoryRegistry.getRewardAdManager());

		AsyncExecutor.execute(DailyCountTask.INSTANCE);
	}

	public AdShownHandler(RewardVideoAdapter.RewardVideoListener listener) {
		this.listener = listener;
	}

}
