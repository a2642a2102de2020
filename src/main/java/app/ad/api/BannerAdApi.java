package app.ad.api;

import app.ads.BannerAdView;
import app.ads.BaseAd;

/**
 * Banner ad API that exposes its builder and a separate teardown call.
 */
public interface BannerAdApi extends BaseAd {
    BannerAdView.BannerAdBuilder getAdApi();

    /**
     * Refresh: drops the shown banner so the next load starts clean (RefreshOnZeroConsumer).
     */
    void destroyApi();
}
