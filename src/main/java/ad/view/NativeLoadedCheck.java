package ad.view;

import app.ads.BaseAd;
import ads.nativead.listener.NativeAdManager;
import ad.listener.NativeEventListener;
import app.ads.core.fn.Consumer;

import java.util.Objects;

/**
 * Checks the native listener, which must be a NativeAdListener, is present.
 */
public final class NativeLoadedCheck implements Consumer {
  public final NativeAdBase owner;

  @Override
  public final void accept(Object t) {
    NativeEventListener nativeListener = (NativeEventListener) t;
    BaseAd ad = owner.ad;
    Objects.requireNonNull((NativeAdManager.NativeAdListener) nativeListener);
    ad.getPlacementId();
  }

  public NativeLoadedCheck(NativeAdBase owner) {
    this.owner = owner;
  }
}
