/*
 * Starts a fresh load. createAd first replaces the platform ad, listener and config, which the
 * load call then uses, and the loading flag is set once the load is issued.
 */
package app.ad.reward.xiaomi;

import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;

public final class AdLoadTask {
    public final RewardVideoAdapter adapter;

    public AdLoadTask(RewardVideoAdapter loader) {
        this.adapter = loader;
    }

    public final void load() {

        adapter.createAd();

        MMAdRewardVideo ad = adapter.platformAd.get();
        ad.load(adapter.config, adapter.platformListener.get());
        adapter.loading = true;

    }
}
