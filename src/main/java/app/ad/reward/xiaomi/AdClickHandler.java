/*
 * Forwards a click on a reward video to the reward listener passed to accept. The adapter's
 * wrapped ad is read through the platform listener and handed to handleClick.
 */
package app.ad.reward.xiaomi;

import app.ads.BaseAd;
import ads.reward.listener.RewardAdManager;
import app.ads.core.fn.Consumer;

public final class AdClickHandler implements Consumer {

	public final RewardVideoAdapter.RewardVideoListener listener;

	@Override
	public final void accept(Object value) {

			// The ad is read when the click arrives, so it is the adapter's ad at that moment.
			BaseAd baseAd = listener.adRef.get().ad;
			RewardAdManager.RewardAdListener rewardListener = (RewardAdManager.RewardAdListener) value;
			rewardListener.handleClick(baseAd);
	}

	public AdClickHandler(RewardVideoAdapter.RewardVideoListener listener) {
		this.listener = listener;
	}

}
