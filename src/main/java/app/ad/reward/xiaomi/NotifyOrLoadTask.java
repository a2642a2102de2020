package app.ad.reward.xiaomi;

import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;

import app.ads.core.Optional;
import app.ads.core.fn.Consumer;

/**
 * Runs against an existing platform ad: does nothing while a load is in flight, reports a ready ad
 * again, otherwise reloads.
 */
public final class NotifyOrLoadTask implements Consumer {
    public final RewardVideoAdapter adapter;

    @Override
    public final void accept(Object value) {
        RewardVideoAdapter loader = this.adapter;
        MMAdRewardVideo videoAd =  (MMAdRewardVideo) (value);
        if (loader.loading) {
            return;
        }
        if (loader.isReady()) {
            // an ad is already loaded: report it to the listener again
            Optional<?> opt = loader.platformListener;
			LoadedNotifier notifier = new LoadedNotifier(loader);
			Object listener = opt.value;
			if (listener != null) notifier.accept(listener);
        } else {
            // createAd replaces the platform ad and listener, so load is called on the new object,
            // not on videoAd.
            loader.createAd();
            loader.platformAd.get().load(loader.config, loader.platformListener.get());
            loader.loading = true;
        }
    }

    public NotifyOrLoadTask(RewardVideoAdapter loader) {
        adapter = loader;
    }
}
