/*
 * Handles an error raised while a reward video plays. The SDK error is converted to an AdError.
 * Every listener in the pool bucket for the reward listener's activity is then run with a
 * RewardLoadErrorConsumer built on that bucket. The error is fixed at construction, while the
 * listener to act on arrives through accept.
 */
package app.ad.reward.xiaomi;

import com.obvavo.xiaomiAdapter.ad.MiAdLoader;
import com.xiaomi.ad.mediation.MMAdError;

import app.ads.BaseAd;
import app.ad.cache.AdFactoryRegistry;
import app.ad.core.AdError;
import ad.listener.AdHolder;
import ad.listener.RewardVideoEventListener;
import ads.reward.listener.RewardAdManager;
import ads.reward.listener.RewardLoadErrorConsumer;
import app.ads.RewardVideoAdView;
import app.ads.selection.AdPool;
import ads.reward.listener.RewardCallbacks;
import ads.reward.listener.RewardSession;
import app.ads.core.fn.Consumer;
import f.c.d.dialog.DialogUtils;

import java.util.Objects;

public final class ShowErrorHandler implements Consumer {
	public final RewardVideoAdapter.RewardVideoListener listener;
	public final MMAdError error;

	@Override
	public final void accept(Object value) {

		AdHolder holder = listener;
		// The value is cast to the event listener type and later to the reward manager's listener,
		// so it must implement both.
		RewardVideoEventListener rewardVideoListener =((RewardVideoEventListener)value);

		continueAfterError(error, rewardVideoListener, holder);
	}

	private void continueAfterError(MMAdError mmAdError, RewardVideoEventListener rewardVideoListener, AdHolder adHolder) {

		// The holder and listener checks, and the calls on the ad and the error, throw on any null
		// before the pool is looked up.
		Objects.requireNonNull(adHolder);

		AdError adError = MiAdLoader.buildXiaomiAdapterError(mmAdError.errorCode, mmAdError.errorMessage);
		BaseAd baseAd = ((RewardVideoAdapter) adHolder.adRef.get()).ad;
		RewardAdManager.RewardAdListener rewardAdListener = (RewardAdManager.RewardAdListener) rewardVideoListener;
		Objects.requireNonNull(rewardAdListener);
		baseAd.getPlacementId();
		adError.toString();

		// Every listener in the pool for this activity is told to continue with
		// RewardLoadErrorConsumer, since this ad did not play.
		AdPool.PoolBucket<RewardVideoAdView, RewardCallbacks, RewardSession> pool = AdFactoryRegistry.getRewardAdManager().getPool(rewardAdListener.activity);
		DialogUtils.forEachItem(pool.listeners, new RewardLoadErrorConsumer(pool));
	}

	public ShowErrorHandler(RewardVideoAdapter.RewardVideoListener listener, MMAdError error) {
		this.listener = listener;
		this.error = error;
	}
}
