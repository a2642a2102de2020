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
}
