/*
 * Full-screen interstitial contract that also exposes its InterstitialAdView builder.
 */
package app.ad.api;

import app.ads.FullScreenAd;
import app.ads.InterstitialAdView;

public interface InterstitialAdApi  extends FullScreenAd {
  InterstitialAdView.InterstitialAdBuilder getAdApi();
}
