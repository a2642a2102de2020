/*
 * Full-screen reward video contract that also exposes its RewardVideoAdView builder.
 */
package app.ad.api;

import app.ads.FullScreenAd;
import app.ads.RewardVideoAdView;

public interface RewardVideoAdApi  extends FullScreenAd {
    RewardVideoAdView.RewardVideoAdBuilder getAdApi();
}
