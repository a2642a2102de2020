/*
 * Reports that a reward video was closed. The listener passed to accept is cast to the reward
 * listener and gets handleClose with the adapter's wrapped ad.
 */
package app.ad.reward.xiaomi;

import app.ads.BaseAd;
import ads.reward.listener.RewardAdManager;
import app.ads.core.fn.Consumer;

public final class AdClosedHandler implements Consumer {

    public final RewardVideoAdapter.RewardVideoListener listener;

    @Override
    public final void accept(Object value) {

		BaseAd baseAd = listener.adRef.get().ad;
		RewardAdManager.RewardAdListener rewardListener = (RewardAdManager.RewardAdListener) value;

		rewardListener.handleClose(baseAd);
    }

    public AdClosedHandler(RewardVideoAdapter.RewardVideoListener listener) {
        this.listener = listener;
    }
}
