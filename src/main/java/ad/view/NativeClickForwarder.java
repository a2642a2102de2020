package ad.view;

import app.ads.BaseAd;
import ads.nativead.listener.NativeAdManager;
import app.ads.core.fn.Consumer;

/**
 * Passes the interstitial ad to the native ad listener for handling.
 */
public final class NativeClickForwarder implements Consumer {
  public final NativeAdBase owner;

  @Override
  public final void accept(Object t) {
    // A listener that is not a NativeAdListener fails this cast; the ad is read when the click is
    // forwarded.
    NativeAdManager.NativeAdListener nativeListener = (NativeAdManager.NativeAdListener) t;
    BaseAd ad = owner.ad;
    // The style's onAdClose hook is the feed's click, reported here as the listener's click.
    nativeListener.onAdClick(ad);
  }

  public NativeClickForwarder(NativeAdBase owner) {
    this.owner = owner;
  }
}
