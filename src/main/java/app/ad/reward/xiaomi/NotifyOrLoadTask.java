/*
 * Decides what loadAd does when a platform ad already exists. It does nothing while a load is in
 * flight and repeats the loaded callback when a ready ad is cached. Otherwise it creates and loads
 * a fresh ad.
 */
package app.ad.reward.xiaomi;

import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;

import app.ads.core.Optional;
import app.ads.core.fn.Consumer;

public final class NotifyOrLoadTask implements Consumer {
    public final RewardVideoAdapter adapter;

    @Override
    public final void accept(Object value) {
        MMAdRewardVideo videoAd =  (MMAdRewardVideo) (value);
        // This guard keeps a second load from starting before the first load's callback clears the
        // flag.
        if (adapter.loading) {
            return;
        }
        if (adapter.isReady()) {
            // an ad is already loaded: report it to the listener again
            Optional<?> opt = adapter.platformListener;
			LoadedNotifier notifier = new LoadedNotifier(adapter);
			Object listener = opt.value;
			if (listener != null) notifier.accept(listener);
        } else {
            adapter.createAd();
            adapter.platformAd.get().load(adapter.config, adapter.platformListener.get());
            adapter.loading = true;
        }
    }

    public NotifyOrLoadTask(RewardVideoAdapter loader) {
        adapter = loader;
    }
}
