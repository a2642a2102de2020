/*
 * Consumer applied to the banner's listener, cast to BannerController.ActivityListener; any other
 * type throws ClassCastException. The ad is read from bannerAd when accept runs, so the click
 * reports the banner's current ad object.
 */
package ad.view;

import app.ads.core.fn.Consumer;
import app.ads.BaseAd;
import app.banner.attach.BannerController;

/**
 * Forwards a click on the self-render banner to the listener.
 */
public final class BannerClickForwarder implements Consumer {
    public final BannerAdBase bannerAd;

    @Override
    public final void accept(Object obj) {
        BannerController.ActivityListener listener = (BannerController.ActivityListener) obj;
        BaseAd ad = bannerAd.ad;
        listener.onAdClick(ad);
    }

    public BannerClickForwarder(BannerAdBase bannerAd) {
        this.bannerAd = bannerAd;
    }
}
