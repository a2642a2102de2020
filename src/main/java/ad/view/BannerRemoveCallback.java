/*
 * Takes the banner event listener and asks the shared banner controller to remove the banner from
 * that listener's activity.
 */
package ad.view;

import app.ads.BaseAd;
import app.ad.cache.AdFactoryRegistry;
import app.banner.attach.BannerController;
import ad.listener.BannerEventListener;
import app.ads.core.fn.Consumer;

import java.util.Objects;

/**
 * When the banner is torn down, removes it from the listener's activity, keeping the timer.
 */
public final class BannerRemoveCallback implements Consumer {
  public final BannerAdBase presenter;

  @Override
  public final void accept(Object t) {
    BannerEventListener bannerListener = (BannerEventListener) t;
    BaseAd ad = this.presenter.ad;
    // The listener must also be a BannerController.ActivityListener, since its activity field
    // names where to remove from; any other type fails this cast.
    BannerController.ActivityListener listener =
        (BannerController.ActivityListener) bannerListener;
    // A null listener throws here, before removeBanner is reached.
    Objects.requireNonNull(listener);
    ad.getPlacementId();
    AdFactoryRegistry.getBannerController().removeBanner(listener.activity, true);
  }

  public BannerRemoveCallback(BannerAdBase presenter) {
    this.presenter = presenter;
  }
}
