package app.ad.reward.xiaomi;

import app.ads.BaseAd;
import ad.listener.AdHolder;
import ad.listener.ErrorListener;
import ads.reward.listener.RewardAdManager;
import app.ads.core.fn.Consumer;

/**
 * Runs when the user skips the video; treated exactly like a close.
 */
public final class VideoSkipHandler implements Consumer {
    public final RewardVideoAdapter.RewardVideoListener listener;

    @Override
    public final void accept(Object arg0) {

		AdHolder holder = listener;
		ErrorListener holder2 = (ErrorListener)(arg0);

		BaseAd baseAd = ((RewardVideoAdapter) holder.adRef.get()).ad;
		RewardAdManager.RewardAdListener hh = (RewardAdManager.RewardAdListener)(holder2);

		// Skip and close share handleClose, so callers see one close per dismissal.
		hh.handleClose(baseAd);
    }

    public VideoSkipHandler(RewardVideoAdapter.RewardVideoListener arg1) {
        listener = arg1;
    }
}
