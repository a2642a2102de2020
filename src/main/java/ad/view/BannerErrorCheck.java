/*
 * Consumer built with a banner and an error, and run against the banner's listener. It checks the
 * listener's type and that it is non-null, then reads the ad's placement id and the error's text.
 * Neither value is passed on to the listener.
 */
package ad.view;

import java.util.Objects;

import app.ads.core.fn.Consumer;
import app.ads.BaseAd;
import app.banner.attach.BannerController;
import app.ad.core.AdError;
import ad.listener.BannerEventListener;

public final class BannerErrorCheck implements Consumer {
    public final BannerAdBase bannerAd;
    public final AdError error;

    public BannerErrorCheck(BannerAdBase bannerAd, AdError error) {
        this.bannerAd = bannerAd;
        this.error = error;
    }

    @Override
    public final void accept(Object obj) {
        BannerEventListener listener = (BannerEventListener) obj;
        BaseAd ad = bannerAd.ad;
        // A null listener throws, and a listener that is not a BannerController.ActivityListener fails
        // the cast.
        Objects.requireNonNull((BannerController.ActivityListener) listener);
        // A null ad or null error throws NullPointerException here.
        ad.getPlacementId();
        error.toString();
    }
}
