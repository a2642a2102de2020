/*
 * Records an analytics event named "c_Video" when a reward video plays to its end. No listener is
 * notified of the completion.
 */
package app.ad.reward.xiaomi;

import app.ads.BaseAd;
import ads.reward.listener.RewardAdManager;
import app.ads.core.fn.Consumer;
import app.ads.stats.StatsManager;

import java.util.Objects;

public final class VideoCompleteHandler implements Consumer {

	public final RewardVideoAdapter.RewardVideoListener listener;

	@Override
	public final void accept(Object value) {

		BaseAd baseAd = listener.adRef.get().ad;
		RewardAdManager.RewardAdListener rewardListener = (RewardAdManager.RewardAdListener) value;

		reportVideoComplete(rewardListener, baseAd);

	}

	/**
	 * A null listener or a null ad throws before the event is recorded.
	 */
	private void reportVideoComplete(RewardAdManager.RewardAdListener rewardAdListener, BaseAd rewardAd) {
		Objects.requireNonNull(rewardAdListener);
		rewardAd.getPlacementId();
		StatsManager.getInstance().onEvent("c_Video");
	}


	public VideoCompleteHandler(RewardVideoAdapter.RewardVideoListener listener) {
		this.listener = listener;
	}

}
