package ad.view;

import app.ads.BaseAd;
import app.sdk.ads.selection.floaticon.FloatController;
import ad.listener.ClickListener;
import app.ads.core.fn.Consumer;

import java.util.Objects;

/**
 * Checks the click listener, which must be a float listener, is present.
 */
public final class FloatClickCheck implements Consumer {
  public final SelfRenderAdHolder owner;

  @Override
  public final void accept(Object t) {
    SelfRenderAdHolder owner = this.owner;
    ClickListener clickListener = (ClickListener) t;
    BaseAd ad = owner.ad;
    Objects.requireNonNull((FloatController.FloatListener) clickListener);
    ad.getPlacementId();
  }

  public FloatClickCheck(SelfRenderAdHolder owner) {
    this.owner = owner;
  }
}
