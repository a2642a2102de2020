/*
 * Confirms a native listener is present before the ad is read further.
 */
package ad.view;

import app.ads.BaseAd;
import ads.nativead.listener.NativeAdManager;
import app.ads.core.fn.Consumer;

import java.util.Objects;

/**
 * Checks the native listener, which must be a NativeAdListener, is present.
 */
public final class NativeLoadedCheck implements Consumer {
  public final NativeAdBase owner;

  @Override
  public final void accept(Object t) {
    NativeAdManager.NativeAdListener nativeListener = (NativeAdManager.NativeAdListener) t;
    BaseAd ad = owner.ad;
    // A listener of another type already failed the cast; a null one throws here. A null owner ad
    // throws on the next line.
    Objects.requireNonNull(nativeListener);
    ad.getPlacementId();
  }

  public NativeLoadedCheck(NativeAdBase owner) {
    this.owner = owner;
  }
}
