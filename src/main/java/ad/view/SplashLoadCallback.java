package ad.view;

import app.ad.core.AdError;
import ad.listener.SplashEventListener;
import app.ads.core.fn.Consumer;

/**
 * Tells the splash listener the ad is invalid and loadAd must be called.
 */
public final class SplashLoadCallback implements Consumer {
  public final AbstractFullscreenAd owner;

  @Override
  public final void accept(Object t) {
    ((SplashEventListener) t).onAdError(this.owner.ad, AdError.INVALID_AD_CALL);
  }

  public SplashLoadCallback(AbstractFullscreenAd owner) {
    this.owner = owner;
  }
}
