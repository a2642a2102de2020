package ad.listener;

/**
 * Interstitial callbacks; adds nothing beyond AdListener.
 */
public interface InterstitialEventListener extends AdListener {



}
