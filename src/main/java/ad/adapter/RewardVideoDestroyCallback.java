/*
 * Consumer run by RewardVideoAd.destroy. The listener is cast to RewardAdManager.RewardAdListener,
 * so any other type throws ClassCastException, and onAdEvent then receives the owner's ad with
 * NOT_SUPPORT.
 */
package ad.adapter;

import app.ad.core.AdError;
import ads.reward.listener.RewardAdManager;
import app.ads.core.fn.Consumer;

public final class RewardVideoDestroyCallback implements Consumer {
    public final RewardVideoAd owner;

    public RewardVideoDestroyCallback(RewardVideoAd owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object listener) {
        RewardAdManager.RewardAdListener errorListener = (RewardAdManager.RewardAdListener) listener;
        errorListener.onAdEvent(owner.ad, AdError.NOT_SUPPORT);
    }
}
