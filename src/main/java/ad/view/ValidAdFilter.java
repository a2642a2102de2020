package ad.view;

import app.ads.SelfRenderAd;
import app.ads.core.fn.Mapper;

/**
 * Keeps only data that is not used up, and only while the holder is ready; otherwise null ends
 * the chain.
 */
public final class ValidAdFilter implements Mapper {
  public final FloatIconAdBase owner;

  @Override
  public final Object apply(Object t) {
    SelfRenderAd.SelfRenderAdData adData = (SelfRenderAd.SelfRenderAdData) t;
    return !this.owner.isReady() || adData.isExpired() ? null : adData;
  }

  public ValidAdFilter(FloatIconAdBase owner) {
    this.owner = owner;
  }
}
