/*
 * Replays the cached MMBannerAd to a BannerListener as a one-element load result, so listeners and
 * the load_ad_success log treat it like a fresh load.
 */
package app.ad.banner;

import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import app.ads.core.fn.Consumer;

import java.util.Collections;

public final class BannerLoadedAction implements Consumer {
    public final BannerAdapter banner;

    public BannerLoadedAction(BannerAdapter banner) {
        this.banner = banner;
    }

    @Override
    public final void accept(Object value) {
        BannerAdapter owner = banner;
        BannerAdapter.BannerListener callback = (BannerAdapter.BannerListener) value;
        callback.onBannerAdLoaded(Collections.singletonList((MMBannerAd) owner.bannerAd.get()));
    }
}
