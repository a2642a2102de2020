package ad.listener;

import app.ads.BaseAd;

/**
 * Extends AdListener with reward and reward-close callbacks.
 */
public interface SplashEventListener extends AdListener {

    void onReward(BaseAd view);

    void onRewardClose(BaseAd view);
}
