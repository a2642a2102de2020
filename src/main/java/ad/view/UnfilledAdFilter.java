package ad.view;

import app.ads.SelfRenderAd;
import app.ads.core.fn.Mapper;

/**
 * Drops used-up (expired) data by returning null and passes other data unchanged.
 */
public final class UnfilledAdFilter implements Mapper {
  public static final UnfilledAdFilter INSTANCE = new UnfilledAdFilter();

  @Override
  public final Object apply(Object t) {
    SelfRenderAd.SelfRenderAdData adData = (SelfRenderAd.SelfRenderAdData) t;
    return !adData.isExpired() ? adData : null;
  }
}
