package ad.view;

import ad.builder.ListenerAdBuilder;
import app.ads.core.Optional;

/**
 * Sends the current listener to the exposure reporter when one is set.
 */
public final class FloatRetryTask {
  public final SelfRenderBannerAd owner;

  public final void dispatchCachedAd() {
    Optional listeners = ((ListenerAdBuilder) this.owner.config).listeners;
    ExposureReporter reporter = new ExposureReporter(this.owner);
    Object value = listeners.value;

    if (value != null) {
      reporter.accept(value);
    }
  }

  public FloatRetryTask(SelfRenderBannerAd owner) {
    this.owner = owner;
  }
}
