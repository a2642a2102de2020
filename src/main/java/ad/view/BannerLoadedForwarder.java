package ad.view;

import app.ads.BaseAd;
import app.banner.attach.BannerController;
import app.ads.core.fn.Consumer;

/**
 * Tells the activity listener that the banner has loaded (it adds the banner if none is shown).
 */
public final class BannerLoadedForwarder implements Consumer {
  public final BannerAdBase owner;

  @Override
  public final void accept(Object t) {
    BannerController.ActivityListener bannerListener = (BannerController.ActivityListener) t;
    BaseAd ad = owner.ad;
    // Called from onAdShow ahead of the readiness check; a null listener throws
    // NullPointerException here.
    bannerListener.onAdLoaded(ad);
  }

  public BannerLoadedForwarder(BannerAdBase owner) {
    this.owner = owner;
  }
}
