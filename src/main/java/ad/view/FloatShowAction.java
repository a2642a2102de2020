/*
 * Shows float icon ad data. With no container in the owner's holder it reports the missing
 * container to the listener. Otherwise it passes the container through SizedViewAttacher, and a
 * NativeViewLoader, built with the data, loads into the resulting AdsorbView.
 */
package ad.view;

import app.ads.SelfRenderAd;
import f.c.d.l.adsorb.AdsorbView;
import ad.builder.FloatIconAdConfig;
import app.ads.core.Optional;
import app.ads.core.fn.Consumer;

public final class FloatShowAction implements Consumer {
  public final FloatIconAdBase owner;

  @Override
  public final void accept(Object t) {
    SelfRenderAd.SelfRenderAdData data = (SelfRenderAd.SelfRenderAdData) t;
    Optional adContainer = owner.containerHolder;
    // With no container, NO_AD_CONTAINER is reported and the chain below does nothing.
    if (adContainer.value == null) {
      Optional listeners = ((FloatIconAdConfig) owner.config).listeners;
      // The reporter gets the listener only if one is set.
      FloatNoContainerReporter forwarder = new FloatNoContainerReporter(owner);
      Object value = listeners.value;

      if (value != null) {
        forwarder.accept(value);
      }
    }

    Optional attached = adContainer.map(new SizedViewAttacher(owner));
    NativeViewLoader loader = new NativeViewLoader(owner, data);
    Object attachedValue = attached.value;

    // The loader runs only when the attach step left a non-null value, which must be an
    // AdsorbView.
    if (attachedValue != null) {
      loader.accept((AdsorbView) attachedValue);
    }
  }

  public FloatShowAction(FloatIconAdBase owner) {
    this.owner = owner;
  }
}
