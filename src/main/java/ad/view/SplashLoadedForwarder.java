package ad.view;

import app.ads.core.fn.Consumer;
import ad.listener.SplashEventListener;

/**
 * Forwards the splash ad's show event (the data loaded) to its SplashEventListener.
 */
public final class SplashLoadedForwarder implements Consumer {
    public final AbstractFullscreenAd splashAd;

    /**
     * Calls onAdShow with the ad the owner holds at call time. The argument must be a
     * SplashEventListener.
     */
    @Override
    public final void accept(Object obj) {
        ((SplashEventListener) obj).onAdShow(splashAd.ad);
    }

    public SplashLoadedForwarder(AbstractFullscreenAd splashAd) {
        this.splashAd = splashAd;
    }
}
