/*
 * Plays a loaded reward video. The value is the cached platform ad, which gets the adapter's
 * platform listener as its interaction listener and is then shown in the adapter's activity.
 */
package app.ad.reward.xiaomi;

import android.app.Activity;

import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import app.ads.core.fn.Consumer;

public final class ShowAdTask implements Consumer {
    public final RewardVideoAdapter adapter;

    public ShowAdTask(RewardVideoAdapter adapter) {
    	this.adapter = adapter;
    }

    @Override
    public final void accept(Object value) {
        MMRewardVideoAd ad = (MMRewardVideoAd)(value);

        // Attached before showAd, so callbacks from this showing go to the adapter's listener.
        attachListener(ad, (MMRewardVideoAd.RewardVideoAdInteractionListener) adapter.platformListener.get());
        showIn(ad, adapter.activity);
    }

    private void attachListener(MMRewardVideoAd ad, MMRewardVideoAd.RewardVideoAdInteractionListener listener) {
        ad.setInteractionListener(listener);
    }

	private void showIn(MMRewardVideoAd ad, Activity activity) {
		ad.showAd(activity);
	}
}
