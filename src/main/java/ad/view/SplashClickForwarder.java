package ad.view;

import app.ads.core.fn.Consumer;
import ad.listener.SplashEventListener;

/**
 * Forwards the splash ad's close event (a click) to its SplashEventListener.
 */
public final class SplashClickForwarder implements Consumer {
    public final AbstractFullscreenAd splashAd;

    public SplashClickForwarder(AbstractFullscreenAd splashAd) {
        this.splashAd = splashAd;
    }

    /**
     * The argument must be a SplashEventListener. The owner's ad is read when the event fires.
     */
    @Override
    public final void accept(Object obj) {
        ((SplashEventListener) obj).onAdClose(splashAd.ad);
    }
}
