package ad.listener;

import app.ad.core.AdError;
import app.ads.BaseAd;

/**
 * Base callback set that every ad listener type below extends.
 */
public interface AdListener {
    /**
     * Carries the ad the event came from and an error.
     */
    void onAdEvent(BaseAd view, AdError adError);

    void onAdShow(BaseAd view);

    void onAdClose(BaseAd view);

    /**
     * The adapters call these three by what happened; a listener overrides the ones it handles.
     */
    default void onAdLoaded(BaseAd view) {
    }

    default void onAdClick(BaseAd view) {
    }

    default void onAdError(BaseAd view, AdError adError) {
        onAdEvent(view, adError);
    }
}
