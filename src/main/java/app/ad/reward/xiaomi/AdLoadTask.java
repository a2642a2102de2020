package app.ad.reward.xiaomi;

import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;

/**
 * Creates a fresh platform ad and starts loading it.
 */
public final class AdLoadTask {
    public final RewardVideoAdapter adapter;

    public AdLoadTask(RewardVideoAdapter loader) {
        this.adapter = loader;
    }

    public final void load() {

        RewardVideoAdapter loader = this.adapter;
        loader.createAd();

        MMAdRewardVideo ad = loader.platformAd.get();
        ad.load(loader.config, loader.platformListener.get());
        // Set only after load is called, so a load that throws leaves loading false.
        loader.loading = true;

    }
}
