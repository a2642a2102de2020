package app.ad.api;

import app.ads.BannerAd2;
import app.ads.BaseAd;

/**
 * Banner ad API that exposes its builder and a separate teardown call.
 */
public interface BannerAdApi extends BaseAd {
    BannerAd2.BannerAdBuilder getAdApi();

    /**
     * Refresh: drops the shown banner so the next load starts clean (ShowOnZeroConsumer).
     */
    void destroyApi();
}
