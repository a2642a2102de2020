/*
 * Consumer that reports AdError.SHOW_ERROR for the splash ad's current ad object to a
 * SplashEventListener. Any other listener type fails the cast.
 */
package ad.view;

import app.ads.core.fn.Consumer;
import app.ad.core.AdError;
import ad.listener.SplashEventListener;

public final class SplashShowErrorReporter implements Consumer {
    public final AbstractFullscreenAd splashAd;

    @Override
    public final void accept(Object obj) {
        ((SplashEventListener) obj).onAdEvent(splashAd.ad, AdError.SHOW_ERROR);
    }

    public SplashShowErrorReporter(AbstractFullscreenAd splashAd) {
        this.splashAd = splashAd;
    }
}
