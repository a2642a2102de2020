package ad.view;

import app.ads.core.fn.Consumer;
import ad.listener.ShowListener;

/**
 * Forwards the splash ad's close event to a ShowListener.
 */
public final class AdCloseAction implements Consumer {
    public final SplashAd splashAd;

    public AdCloseAction(SplashAd splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public final void accept(Object obj) {
        AbstractAd splashAd = this.splashAd;
        ((ShowListener) obj).onAdClose(splashAd.ad);
    }
}
