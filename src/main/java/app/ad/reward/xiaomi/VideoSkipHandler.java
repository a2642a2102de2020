/*
 * Treats a skipped video like a close. The reward listener passed in gets handleClose with the
 * adapter's ad, the same call that AdClosedHandler makes.
 */
package app.ad.reward.xiaomi;

import app.ads.BaseAd;
import ads.reward.listener.RewardAdManager;
import app.ads.core.fn.Consumer;

public final class VideoSkipHandler implements Consumer {
    public final RewardVideoAdapter.RewardVideoListener listener;

    @Override
    public final void accept(Object value) {

		BaseAd baseAd = listener.adRef.get().ad;
		RewardAdManager.RewardAdListener rewardListener = (RewardAdManager.RewardAdListener) value;

		rewardListener.handleClose(baseAd);
    }

    public VideoSkipHandler(RewardVideoAdapter.RewardVideoListener listener) {
        this.listener = listener;
    }
}
