package ad.view;

import app.ads.BaseAd;
import app.sdk.ads.selection.floaticon.FloatController;
import app.ads.core.fn.Consumer;

import java.util.Objects;

/**
 * Checks the float icon listener, which must be a FloatListener, is present.
 */
public final class FloatClickCheck implements Consumer {
  public final FloatIconAdBase owner;

  @Override
  public final void accept(Object t) {
    FloatController.FloatListener floatIconListener = (FloatController.FloatListener) t;
    BaseAd ad = owner.ad;
    Objects.requireNonNull(floatIconListener);
    // Called from onAdClose only when a listener is set; a null owner.ad throws
    // NullPointerException here.
    ad.getPlacementId();
  }

  public FloatClickCheck(FloatIconAdBase owner) {
    this.owner = owner;
  }
}
