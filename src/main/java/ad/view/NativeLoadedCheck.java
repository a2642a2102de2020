package ad.view;

import app.ads.BaseAd;
import ads.nativead.listener.NativeAdManager;
import ad.listener.LoadListener;
import app.ads.core.fn.Consumer;

import java.util.Objects;

/**
 * Checks the load listener, which must be a native ad listener, is present.
 */
public final class NativeLoadedCheck implements Consumer {
  public final NativeAdBase owner;

  @Override
  public final void accept(Object t) {
    NativeAdBase owner = this.owner;
    LoadListener loadListener = (LoadListener) t;
    BaseAd ad = owner.ad;
    Objects.requireNonNull((NativeAdManager.NativeAdListener) loadListener);
    ad.getPlacementId();
  }

  public NativeLoadedCheck(NativeAdBase owner) {
    this.owner = owner;
  }
}
