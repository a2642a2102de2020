/*
 * When the owner's NativeAdConfig holds a listener, report() gives it to a PlacementLogger; when
 * no listener is held, report() does nothing.
 */
package ad.view;

import ad.builder.NativeAdConfig;
import app.ads.core.Optional;

public final class NativeMissingLayerTask {
  public final NativeAdBase owner;

  public final void report() {
    Optional listeners = ((NativeAdConfig) this.owner.config).listeners;
    PlacementLogger logger = new PlacementLogger(this.owner);
    Object value = listeners.value;

    if (value != null) {
      logger.accept(value);
    }
  }

  public NativeMissingLayerTask(NativeAdBase owner) {
    this.owner = owner;
  }
}
