/*
 * Runs on a banner's decremented show count: at zero it destroys that banner's ad api and refills
 * its count tag with the maximum show count read for the other banner's ad type.
 */
package app.banner.attach;

import com.obvavo.ads.R;

import app.ads.BannerAdView;
import app.ad.core.AdLoaderFactory;
import app.ads.core.fn.Consumer;

/**
 * 实现 展示计数归零时的回调函数，并重置计数
 */
public final class RefreshOnZeroConsumer implements Consumer {
    private final BannerAdView banner;
    private final BannerAdView currentBanner;

    public RefreshOnZeroConsumer(BannerAdView banner, BannerAdView currentBanner) {
        this.banner = banner;
        this.currentBanner = currentBanner;
    }

    @Override
    public void accept(Object o) {
        // The argument must be a non-null Integer; any nonzero count changes nothing.
        if (((int) o) == 0) {
            banner.api.destroyApi();
            banner.isReady();
            banner.setTag(R.id.attach_to_window_count_tag,
                    AdLoaderFactory.getLoader(currentBanner.getContext()).readAdMaximumEffectiveShowCount(currentBanner.getAdType()));
        }
    }
}
