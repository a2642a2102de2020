/*
 * Consumer run against the banner's listener that checks its type and non-nullness, then reads the
 * ad's placement id and the text of the error.
 */
package ad.view;

import java.util.Objects;

import app.ads.core.fn.Consumer;
import app.ads.BaseAd;
import app.banner.attach.BannerController;
import app.ad.core.AdError;
import ad.listener.BannerEventListener;

public final class BannerNotReadyCheck implements Consumer {
    public final BannerAdBase bannerAd;

    @Override
    public final void accept(Object obj) {
        BannerEventListener listener = (BannerEventListener) obj;
        BaseAd ad = bannerAd.ad;
        // Unlike BannerErrorCheck, which takes its error at construction, this error is always
        // SHOW_ERROR.
        AdError error = AdError.SHOW_ERROR;
        // A listener that is not a BannerController.ActivityListener fails this cast, and null throws
        // NullPointerException.
        Objects.requireNonNull((BannerController.ActivityListener) listener);
        ad.getPlacementId();
        error.toString();
    }

    public BannerNotReadyCheck(BannerAdBase bannerAd) {
        this.bannerAd = bannerAd;
    }
}
