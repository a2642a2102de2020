package app.ad.api;

import app.ad.BannerAd;
import app.ads.BaseAd;

/**
 * Banner ad API that exposes its builder and a separate teardown call.
 */
public interface BannerAdApi extends BaseAd {
    BannerAd.BannerAdBuilder getAdApi();

    void destroyApi();
}
