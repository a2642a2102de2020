/*
 * Consumer that BannerAd.destroy runs on its stored listener. A listener of any other type fails
 * the cast with ClassCastException. Apart from that check, the call only reads the ad's placement
 * id and the NOT_SUPPORT text, and neither result is returned or stored.
 */
package ad.adapter;

import app.ads.BaseAd;
import app.ad.core.AdError;
import app.banner.attach.BannerController;
import app.ads.core.fn.Consumer;
import java.util.Objects;

public final class BannerDestroyCallback implements Consumer {
    public final BannerAd owner;

    public BannerDestroyCallback(BannerAd owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object listener) {
        BaseAd ad = owner.ad;
        AdError error = AdError.NOT_SUPPORT;
        // The listener is only checked; no callback is invoked on it.
        Objects.requireNonNull((BannerController.ActivityListener) listener);
        ad.getPlacementId();
        error.toString();
    }
}
