package ad.view;

import java.util.Objects;

import app.ads.core.fn.Consumer;
import app.ads.BaseAd;
import app.banner.attach.BannerController;
import app.ad.core.AdError;
import ad.listener.BannerEventListener;

/**
 * Checks the listener type and reads the placement id and the stored error; no listener method is
 * called.
 */
public final class BannerErrorCheck implements Consumer {
    public final SelfRenderAd selfRenderAd;
    public final AdError error;

    public BannerErrorCheck(SelfRenderAd selfRenderAd, AdError error) {
        this.selfRenderAd = selfRenderAd;
        this.error = error;
    }

    @Override
    public final void accept(Object obj) {
        AbstractAd selfRenderAd = this.selfRenderAd;
        AdError error = this.error;
        BannerEventListener listener = (BannerEventListener) obj;
        BaseAd ad = selfRenderAd.ad;
        // A null listener throws, and a listener that is not a BannerController.ActivityListener fails
        // the cast.
        Objects.requireNonNull((BannerController.ActivityListener) listener);
        ad.getPlacementId();
        // A null error throws NullPointerException here.
        error.toString();
    }
}
