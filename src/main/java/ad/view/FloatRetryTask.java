package ad.view;

import ad.builder.ListenerAdBuilder;
import app.ads.core.Optional;
import ad.listener.ShowListener;

/**
 * Sends the current listener to the exposure reporter when one is set.
 */
public final class FloatRetryTask {
  public final SelfRenderAd owner;

  public final void dispatchCachedAd() {
    Optional listeners = ((ListenerAdBuilder) this.owner.config).listeners;
    ExposureReporter reporter = new ExposureReporter(this.owner);
    Object value = listeners.value;

    if (value != null) {
      reporter.accept((ShowListener) value);
    }
  }

  public FloatRetryTask(SelfRenderAd owner) {
    this.owner = owner;
  }
}
