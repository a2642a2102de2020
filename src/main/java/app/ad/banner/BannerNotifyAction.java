package app.ad.banner;

import app.ads.core.fn.Consumer;
import app.ads.BaseAd;
import ad.listener.AdHolder;
import app.banner.attach.BannerController;

/**
 * Forwards a banner click to the banner listener as onAdClick with the owning BaseAd; it assumes the
 * listener is a BannerController.ActivityListener, or the cast throws.
 */
public final class BannerNotifyAction implements Consumer {
    public final BannerAdapter.BannerListener holder;

    public BannerNotifyAction(BannerAdapter.BannerListener holder) {
        this.holder = holder;
    }

    @Override
    public final void accept(Object value) {
        AdHolder owner = holder;
        BannerController.ActivityListener callback = (BannerController.ActivityListener) value;
        BaseAd ad = ((BannerAdapter) owner.adRef.get()).ad;
        callback.onAdClick(ad);
    }
}
