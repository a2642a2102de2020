package ad.view;

import app.ads.core.fn.Consumer;
import app.ads.BaseAd;
import app.banner.attach.BannerController;
import ad.listener.BannerEventListener;

/**
 * Forwards a click on the self-render banner to the listener.
 */
public final class BannerClickForwarder implements Consumer {
    public final SelfRenderAd selfRenderAd;

    @Override
    public final void accept(Object obj) {
        AbstractAd selfRenderAd = this.selfRenderAd;
        BannerEventListener listener = (BannerEventListener) obj;
        BaseAd ad = selfRenderAd.ad;
        ((BannerController.ActivityListener) listener).onAdClick(ad);
    }

    public BannerClickForwarder(SelfRenderAd selfRenderAd) {
        this.selfRenderAd = selfRenderAd;
    }
}
