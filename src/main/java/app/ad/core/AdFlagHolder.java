/*
 * Wraps an AtomicBoolean that starts false.
 */
package app.ad.core;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdFlagHolder {
  public AtomicBoolean flag = new AtomicBoolean(false);
}
