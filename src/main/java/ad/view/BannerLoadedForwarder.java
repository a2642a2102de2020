package ad.view;

import app.ads.BaseAd;
import app.banner.attach.BannerController;
import ad.listener.BannerEventListener;
import app.ads.core.fn.Consumer;

/**
 * Tells the activity listener that the banner has loaded (it adds the banner if none is shown).
 */
public final class BannerLoadedForwarder implements Consumer {
  public final BannerAdBase owner;

  @Override
  public final void accept(Object t) {
    BannerEventListener bannerListener = (BannerEventListener) t;
    BaseAd ad = owner.ad;
    ((BannerController.ActivityListener) bannerListener).onAdLoaded(ad);
  }

  public BannerLoadedForwarder(BannerAdBase owner) {
    this.owner = owner;
  }
}
