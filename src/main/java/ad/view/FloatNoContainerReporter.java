package ad.view;

import app.ad.core.AdError;
import app.sdk.ads.selection.floaticon.FloatController;
import ad.listener.FloatIconEventListener;
import app.ads.core.fn.Consumer;
import app.shared.util.helper.FloatListenerNotifier;

/**
 * Reports a missing ad container to the float icon listener, which must be a FloatListener.
 */
public final class FloatNoContainerReporter implements Consumer {
  public final FloatIconAdBase owner;

  @Override
  public final void accept(Object t) {
    FloatIconEventListener floatIconListener = (FloatIconEventListener) t;
    // The listener must also implement FloatController.FloatListener; any other listener type
    // fails this cast with ClassCastException.
    FloatListenerNotifier.notifyFloatListener((FloatController.FloatListener) floatIconListener, this.owner.ad, AdError.NO_AD_CONTAINER);
  }

  public FloatNoContainerReporter(FloatIconAdBase owner) {
    this.owner = owner;
  }
}
