/*
 * Given an interstitial listener, casts it to InterAdManager.InterAdListener, throws if it is
 * null, then reads the owner ad's placement id.
 */
package ad.view;

import app.ads.BaseAd;
import ads.inters.listener.InterAdManager;
import app.ads.core.fn.Consumer;

import java.util.Objects;

public final class InterLoadedCheck implements Consumer {
  public final NativeInterstitialAd owner;

  @Override
  public final void accept(Object t) {
    InterAdManager.InterAdListener listener = (InterAdManager.InterAdListener) t;
    BaseAd ad = this.owner.ad;
    // A null owner ad passes this check but throws at the next line.
    Objects.requireNonNull(listener);
    ad.getPlacementId();
  }

  public InterLoadedCheck(NativeInterstitialAd owner) {
    this.owner = owner;
  }
}
