/*
 * Shared mapper that returns a non-empty AdItem list unchanged and returns null for an empty one.
 */
package app.ad.splash;

import app.ad.core.model.AdItem;
import app.ads.core.fn.Mapper;

import java.util.List;

public final class SplashLauncherListMapper implements Mapper {
  public static final SplashLauncherListMapper INSTANCE = new SplashLauncherListMapper();

  @Override
  public final Object apply(Object t) {
    List<AdItem> o = (List<AdItem>) t;
    // For a list of 3, s is 1 and the list is returned; for an empty list, s is 0 and null is
    // returned.
    int s = Integer.compare(o.size(), 0);
    if (s <= 0) {
      return null;
    } else {
      return o;
    }
  }
}
