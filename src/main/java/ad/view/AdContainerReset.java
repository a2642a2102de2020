package ad.view;

import android.view.View;
import android.widget.FrameLayout;

import ad.builder.NativeAdConfig;
import app.ads.core.Optional;
import app.ads.core.fn.Consumer;

import java.util.Objects;

/**
 * Clears and hides the native ad's layer, then records the time the native show interval counts
 * from (NativeCloseTracker).
 */
public final class AdContainerReset implements Consumer {
  public final NativeAdBase owner;

  @Override
  public final void accept(Object t) {
    FrameLayout container = (FrameLayout) t;
    Objects.requireNonNull(owner);
    // Views are removed before hiding, so no old ad stays attached.
    container.removeAllViews();
    container.setVisibility(View.GONE);
    Optional listeners = ((NativeAdConfig) owner.config).listeners;
    NativeCloseTracker action = new NativeCloseTracker(owner);
    Object value = listeners.value;

    if (value != null) {
      action.accept(value);
    }
  }

  public AdContainerReset(NativeAdBase owner) {
    this.owner = owner;
  }
}
