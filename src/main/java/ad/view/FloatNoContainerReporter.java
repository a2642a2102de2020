package ad.view;

import app.ad.core.AdError;
import app.sdk.ads.selection.floaticon.FloatController;
import ad.listener.ClickListener;
import app.ads.core.fn.Consumer;
import app.shared.util.helper.FloatListenerNotifier;

/**
 * Reports a missing ad container to the click listener, which must be a float listener.
 */
public final class FloatNoContainerReporter implements Consumer {
  public final SelfRenderAdHolder owner;

  @Override
  public final void accept(Object t) {
    ClickListener clickListener = (ClickListener) t;
    FloatListenerNotifier.notifyFloatListener((FloatController.FloatListener) clickListener, this.owner.ad, AdError.NO_AD_CONTAINER);
  }

  public FloatNoContainerReporter(SelfRenderAdHolder owner) {
    this.owner = owner;
  }
}
