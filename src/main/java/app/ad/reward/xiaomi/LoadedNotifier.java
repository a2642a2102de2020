/*
 * Replays a load result. The value is taken as the platform listener, and its
 * onRewardVideoAdLoaded is called with the adapter's cached reward ad.
 */
package app.ad.reward.xiaomi;

import app.ads.core.fn.Consumer;

public final class LoadedNotifier implements Consumer {

    public final RewardVideoAdapter adapter;

    @Override
    public final void accept(Object value) {

		RewardVideoAdapter.RewardVideoListener rewardListener = (RewardVideoAdapter.RewardVideoListener) value;
		rewardListener.onRewardVideoAdLoaded(adapter.rewardAd.get());
    }

    public LoadedNotifier(RewardVideoAdapter loader) {
        this.adapter = loader;
    }
}
