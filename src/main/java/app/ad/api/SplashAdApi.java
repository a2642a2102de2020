/*
 * Splash contract exposing its SplashAdView builder and taking load settings.
 */
package app.ad.api;

import app.ads.BaseAd;
import app.ads.SplashAdView;

public interface SplashAdApi  extends BaseAd {
    SplashAdView.SplashAdBuilder getAdApi();

    void setAdListener(AdLoadConf loadConf);
}
