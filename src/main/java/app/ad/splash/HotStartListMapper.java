/*
 * Shared mapper that returns a non-empty AdItem list unchanged and null for an empty one.
 */
package app.ad.splash;

import app.ad.core.model.AdItem;
import app.ads.core.fn.Mapper;

import java.util.List;

public final class HotStartListMapper implements Mapper {
  public static final HotStartListMapper INSTANCE = new HotStartListMapper();

  @Override
  public final Object apply(Object t) {
    List<AdItem> o = (List<AdItem>) t;
    // A list size is never negative, so s is 0 only for an empty list and positive otherwise.
    int s = Integer.compare(o.size(), 0);
    if (s <= 0) {
      return null;
    } else {
      return o;
    }
  }
}
