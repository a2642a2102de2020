/*
 * Mapper that moves a self-render ad container into the float icon's AdsorbView, using the owner's
 * layoutParams, and returns it for the next chain step.
 */
package ad.view;

import android.view.ViewGroup;
import android.view.ViewParent;

import com.obvavo.ads.SelfRenderAdContainer;

import app.ads.core.fn.Mapper;
import f.c.d.l.adsorb.AdsorbView;

import java.util.Objects;

public final class FloatAdContainerMapper implements Mapper {
  public final FloatIconAdBase owner;
  public final AdsorbView container;

  @Override
  public final Object apply(Object t) {
    SelfRenderAdContainer adContainer = (SelfRenderAdContainer) t;
    // Fails on a null owner before the container is touched.
    Objects.requireNonNull(owner);
    ViewParent parent = adContainer.getParent();

    // A view that still has a parent cannot be added again, so it is detached first.
    if (parent instanceof ViewGroup) {
      ((ViewGroup) parent).removeView(adContainer);
    }

    container.addView(adContainer, owner.layoutParams);
    return adContainer;
  }

  public FloatAdContainerMapper(FloatIconAdBase owner, AdsorbView container) {
    this.owner = owner;
    this.container = container;
  }
}
