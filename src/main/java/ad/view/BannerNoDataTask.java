/*
 * Only while the owner's BannerAdConfig holds a non-null listener does report() hand it to a new
 * BannerInvalidCallReporter; otherwise the call does nothing.
 */
package ad.view;

import ad.builder.BannerAdConfig;
import app.ads.core.Optional;
import ad.listener.BannerEventListener;

/**
 * Sends the current listener to the invalid-call reporter when one is set.
 */
public final class BannerNoDataTask {
  public final BannerAdBase owner;

  public final void report() {
    Optional listeners = ((BannerAdConfig) this.owner.config).listeners;
    BannerInvalidCallReporter reporter = new BannerInvalidCallReporter(this.owner);
    Object value = listeners.value;

    if (value != null) {
      // The cast needs the held value to be a BannerEventListener.
      reporter.accept((BannerEventListener) value);
    }
  }

  public BannerNoDataTask(BannerAdBase owner) {
    this.owner = owner;
  }
}
