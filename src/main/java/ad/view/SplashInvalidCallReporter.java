/*
 * Consumer for the splash listener holder, run only when a listener is set; owner.ad of the
 * fullscreen ad is named in the error.
 */
package ad.view;

import app.ad.core.AdError;
import ad.listener.SplashEventListener;
import app.ads.core.fn.Consumer;

/**
 * Reports INVALID_AD_CALL for the owner's ad to a splash listener.
 */
public final class SplashInvalidCallReporter implements Consumer<SplashEventListener> {
    public final AbstractFullscreenAd owner;

    public SplashInvalidCallReporter(AbstractFullscreenAd owner) {
        this.owner = owner;
    }

    @Override
    public void accept(SplashEventListener it) {
        it.onAdEvent(owner.ad, AdError.INVALID_AD_CALL);
    }
}
