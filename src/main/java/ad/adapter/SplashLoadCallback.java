package ad.adapter;

import app.ad.core.AdError;
import ad.listener.SplashEventListener;
import app.ads.core.fn.Consumer;

/**
 * Run by SplashAd.setAdListener; the listener must be a SplashEventListener or the cast throws.
 */
public final class SplashLoadCallback implements Consumer {
    public final SplashAd owner;

    public SplashLoadCallback(SplashAd owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object listener) {
        ((SplashEventListener) listener).onAdEvent(owner.ad, AdError.NOT_SUPPORT);
    }
}
