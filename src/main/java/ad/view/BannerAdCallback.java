package ad.view;

import app.ads.BaseAd;
import app.banner.attach.BannerController;
import ad.listener.ShowListener;
import app.ads.core.fn.Consumer;

/**
 * Passes the banner ad to the activity listener for handling.
 */
public final class BannerAdCallback implements Consumer {
  public final SelfRenderBannerAd owner;

  @Override
  public final void accept(Object t) {
    SelfRenderBannerAd presenter = this.owner;
    ShowListener showListener = (ShowListener) t;
    BaseAd ad = presenter.ad;
    ((BannerController.ActivityListener) showListener).handleAd(ad);
  }

  public BannerAdCallback(SelfRenderBannerAd owner) {
    this.owner = owner;
  }
}
