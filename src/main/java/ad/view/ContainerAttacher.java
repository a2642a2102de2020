/*
 * Mapper that moves a self-render ad container into the given FrameLayout, filling it both ways,
 * and returns the same container for the next chain step.
 */
package ad.view;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.obvavo.ads.SelfRenderAdContainer;

import app.ads.core.fn.Mapper;

public final class ContainerAttacher implements Mapper {
  public final FrameLayout container;

  @Override
  public final Object apply(Object t) {
    SelfRenderAdContainer adContainer = (SelfRenderAdContainer) t;
    ViewParent parent = adContainer.getParent();

    // Android rejects adding a view that still has a parent, so the container is first removed
    // from wherever it sits.
    if (parent instanceof ViewGroup) {
      ((ViewGroup) parent).removeView(adContainer);
    }

    container.addView(adContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return adContainer;
  }

  public ContainerAttacher(FrameLayout container) {
    this.container = container;
  }
}
