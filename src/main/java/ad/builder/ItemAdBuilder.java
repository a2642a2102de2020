package ad.builder;

import app.ads.RewardVideoAdView;
import app.ads.core.Optional;
import ad.listener.ErrorListener;

/**
 * Builder and config in one object; build() returns this same instance.
 */
public class ItemAdBuilder implements
        RewardVideoAdView.RewardVideoAdBuilder,
        RewardVideoAdView.RewardVideoConf {

    public final Optional <ErrorListener> listeners = new Optional <>();


    @Override
    public RewardVideoAdView.RewardVideoAdBuilder withListener(ErrorListener listener) {
        // Only one error listener is held; a later call overwrites it.
        listeners.value = listener;
        return this;
    }


    @Override
    public RewardVideoAdView.RewardVideoConf build() {
        return this;
    }
}
