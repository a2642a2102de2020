package app.ad.reward.xiaomi;

import app.ads.BaseAd;
import ad.listener.AdHolder;
import ad.listener.RewardVideoEventListener;
import ads.reward.listener.RewardAdManager;
import app.ads.core.fn.Consumer;

/**
 * Runs when the ad is clicked; forwards the click to the app listener.
 */
public final class AdClickHandler implements Consumer {

	public final RewardVideoAdapter.RewardVideoListener listener;

	@Override
	public final void accept(Object value) {

			AdHolder holder = listener;
			RewardVideoEventListener rewardVideoListener = (RewardVideoEventListener)(value);

			BaseAd baseAd = ((RewardVideoAdapter) holder.adRef.get()).ad;
			RewardAdManager.RewardAdListener rewardListener = (RewardAdManager.RewardAdListener)(rewardVideoListener);
			rewardListener.handleClick(baseAd);
	}

	public AdClickHandler(RewardVideoAdapter.RewardVideoListener listener) {
		this.listener = listener;
	}

}
