package app.ad.reward.xiaomi;

import app.ads.BaseAd;
import ad.listener.AdHolder;
import ad.listener.ErrorListener;
import ads.reward.listener.RewardAdManager;
import app.ads.core.fn.Consumer;

/**
 * Runs when the ad is clicked; forwards the click to the app listener.
 */
public final class AdClickHandler implements Consumer {

	public final RewardVideoAdapter.RewardVideoListener listener;

	@Override
	public final void accept(Object arg0) {

			AdHolder holder = listener;
			ErrorListener holder2 = (ErrorListener)(arg0);

			BaseAd baseAd = ((RewardVideoAdapter) holder.adRef.get()).ad;
			RewardAdManager.RewardAdListener hh = (RewardAdManager.RewardAdListener)(holder2);
			hh.handleClick(baseAd);
	}

	public AdClickHandler(RewardVideoAdapter.RewardVideoListener arg1) {
		listener = arg1;
	}

}
