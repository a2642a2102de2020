package ad.view;

import ad.builder.InterstitialAdConfig;
import app.ads.core.Optional;

/**
 * Sends the current listener to the show error action when one is set.
 */
public final class InterShowErrorTask {
  public final NativeInterstitialAd owner;

  /**
   * Not a Consumer or Runnable. show calls report directly and then returns without showing the
   * dialog.
   */
  public final void report() {
    Optional listeners = ((InterstitialAdConfig) this.owner.config).listeners;
    InterShowErrorAction action = new InterShowErrorAction(this.owner);
    Object value = listeners.value;

    if (value != null) {
      action.accept(value);
    }
  }

  public InterShowErrorTask(NativeInterstitialAd owner) {
    this.owner = owner;
  }
}
