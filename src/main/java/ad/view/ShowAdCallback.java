package ad.view;

import app.ads.core.fn.Consumer;
import ad.listener.ShowListener;

/**
 * Forwards the splash ad's show event to a ShowListener.
 */
public final class ShowAdCallback implements Consumer {
    public final SplashAd splashAd;

    @Override
    public final void accept(Object obj) {
        ((ShowListener) obj).onAdShow(splashAd.ad);
    }

    public ShowAdCallback(SplashAd splashAd) {
        this.splashAd = splashAd;
    }
}
