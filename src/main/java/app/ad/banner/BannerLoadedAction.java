package app.ad.banner;

import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import app.ads.core.fn.Consumer;

import java.util.Collections;

/**
 * Hands the stored MMBannerAd to the platform listener's onBannerAdLoaded as a one-element list,
 * the same shape the SDK delivers.
 */
public final class BannerLoadedAction implements Consumer {
    public final BannerAd2 banner;

    public BannerLoadedAction(BannerAd2 banner) {
        this.banner = banner;
    }

    @Override
    public final void accept(Object value) {
        BannerAd2 owner = banner;
        BannerAd2.BannerListener callback = (BannerAd2.BannerListener) value;
        callback.onBannerAdLoaded(Collections.singletonList((MMBannerAd) owner.bannerAd.get()));
    }
}
