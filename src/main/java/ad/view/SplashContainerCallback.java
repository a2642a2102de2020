/*
 * Prepares a splash FrameLayout for a self-render ad. It clears the layout, shows it and asks the
 * owner to prepare its container. With no container it reports the gap through
 * SplashContainerMissingAction. Otherwise ContainerAttacher puts the container into the layout,
 * and a SplashCountdown starts with it and the ad data.
 */
package ad.view;

import android.view.View;
import android.widget.FrameLayout;

import com.obvavo.ads.SelfRenderAdContainer;

import app.ads.SelfRenderAd;
import ad.builder.SplashAdConfig;
import app.ads.core.Optional;
import app.ads.core.fn.Consumer;

import java.util.Objects;

public final class SplashContainerCallback implements Consumer {
  public final AbstractFullscreenAd owner;
  public final SelfRenderAd.SelfRenderAdData adData;

  @Override
  public final void accept(Object t) {
    FrameLayout layout = (FrameLayout) t;
    Objects.requireNonNull(owner);
    // Old children are removed so a repeated call does not stack containers.
    layout.removeAllViews();
    layout.setVisibility(View.VISIBLE);
    // owner.container is read only after prepareContainer, so the check below sees the prepared
    // state.
    owner.prepareContainer();
    Optional container = owner.container;
    // No container means NO_AD_CONTAINER is reported and the countdown never starts.
    if (container.value == null) {
      Optional listeners = ((SplashAdConfig) owner.config).listeners;
      SplashContainerMissingAction binder = new SplashContainerMissingAction(owner);
      Object value = listeners.value;
      if (value != null) {
        binder.accept(value);
      }
    }

    Optional attached = container.map(new ContainerAttacher(layout));
    SplashCountdown countdown = new SplashCountdown(owner, adData);
    Object attachedValue = attached.value;
    // The countdown gets a container only when ContainerAttacher left a non-null value.
    if (attachedValue != null) {
      countdown.accept((SelfRenderAdContainer) attachedValue);
    }

  }

  public SplashContainerCallback(AbstractFullscreenAd owner, SelfRenderAd.SelfRenderAdData adData) {
    this.owner = owner;
    this.adData = adData;
  }
}
