package ad.adapter;

import app.ad.core.AdError;
import ad.listener.SplashEventListener;
import app.ads.core.fn.Consumer;

/**
 * Run by SplashAd.destroy; the listener must be a SplashEventListener or the cast throws.
 */
public final class SplashDestroyCallback implements Consumer {
    public final SplashAd owner;

    public SplashDestroyCallback(SplashAd owner) {
        this.owner = owner;
    }

    /**
     * Always sends NOT_SUPPORT with the owner's current ad; a null listener throws
     * NullPointerException.
     */
    @Override
    public final void accept(Object listener) {
        ((SplashEventListener) listener).onAdEvent(owner.ad, AdError.NOT_SUPPORT);
    }
}
