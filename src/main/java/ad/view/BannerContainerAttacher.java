/*
 * Moves a self-render ad container into the banner view and returns it for the next chain step. It
 * clears the banner's children, detaches the container from any old parent, then adds it at full
 * width.
 */
package ad.view;

import android.view.ViewGroup;
import android.view.ViewParent;

import com.obvavo.ads.SelfRenderAdContainer;

import app.ads.BannerAdView;
import app.ads.core.fn.Mapper;

public final class BannerContainerAttacher implements Mapper {
  public final BannerAdBase owner;

  @Override
  public final Object apply(Object t) {
    SelfRenderAdContainer container = (SelfRenderAdContainer) t;
    ((BannerAdView) owner.ad).removeAllViews();

    ViewParent parent = container.getParent();

    if (parent instanceof ViewGroup) {
      ((ViewGroup) parent).removeView(container);
    }

    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // Height is 9% of the default display height, truncated: a 2000 px display gives 180 px.
    params.height = (int) (owner.activity.getWindowManager().getDefaultDisplay().getHeight() * 0.09F);
    ((BannerAdView) owner.ad).addView(container, params);
    return container;
  }

  public BannerContainerAttacher(BannerAdBase owner) {
    this.owner = owner;
  }
}
