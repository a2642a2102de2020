package ad.adapter;

import app.ad.core.AdError;
import ad.listener.RewardListener;
import app.ads.core.fn.Consumer;

/**
 * Run by SplashAd.destroy; the listener must be a RewardListener or the cast throws.
 */
public final class SplashDestroyCallback implements Consumer {
    public final SplashAd owner;

    public SplashDestroyCallback(SplashAd owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object listener) {
        ((RewardListener) listener).onAdEvent(owner.ad, AdError.NOT_SUPPORT);
    }
}
