/*
 * Builds the reward video config on the same instance it returns. withListener keeps a single
 * reward video listener, and build hands back this object with that listener already set.
 */
package ad.builder;

import app.ads.RewardVideoAdView;
import app.ads.core.Optional;
import ad.listener.RewardVideoEventListener;

public class RewardVideoAdConfig implements
        RewardVideoAdView.RewardVideoAdBuilder,
        RewardVideoAdView.RewardVideoConf {

    public final Optional <RewardVideoEventListener> listeners = new Optional <>();


    @Override
    public RewardVideoAdView.RewardVideoAdBuilder withListener(RewardVideoEventListener listener) {
        // Only one reward video listener is held; a later call overwrites it.
        listeners.value = listener;
        return this;
    }


    @Override
    public RewardVideoAdView.RewardVideoConf build() {
        return this;
    }
}
