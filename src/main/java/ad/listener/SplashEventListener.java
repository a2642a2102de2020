package ad.listener;

import app.ads.BaseAd;

/**
 * Extends AdListener with the splash's shown and end callbacks.
 */
public interface SplashEventListener extends AdListener {

    void onSplashShown(BaseAd view);

    void onSplashEnd(BaseAd view);
}
