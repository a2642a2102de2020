package ad.view;

import ad.builder.ConfigAdBuilder;
import app.ads.core.Optional;

/**
 * Sends the current listener to the typed show action when one is set.
 */
public final class RewardVideoRetryTask {
  public final NativeInterstitialAd owner;

  public final void dispatchCachedAd() {
    Optional listeners = ((ConfigAdBuilder) this.owner.config).listeners;
    ShowAdWithTypeAction action = new ShowAdWithTypeAction(this.owner);
    Object value = listeners.value;

    if (value != null) {
      action.accept(value);
    }
  }

  public RewardVideoRetryTask(NativeInterstitialAd owner) {
    this.owner = owner;
  }
}
