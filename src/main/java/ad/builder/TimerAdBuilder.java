package ad.builder;

import app.ads.SplashAdView;
import app.ads.core.Optional;
import ad.listener.RewardListener;

/**
 * Builder and config in one object; build() returns this instance.
 */
public class TimerAdBuilder implements
        SplashAdView.SplashAdBuilder,
        SplashAdView.SplashConf {


    public final Optional <RewardListener> listeners = new Optional <>();


    @Override
    public SplashAdView.SplashAdBuilder withListener(RewardListener listener) {
        // A single reward listener is held; calling again replaces it.
        listeners.value = listener;
        return this;
    }

    @Override
    public SplashAdView.SplashConf build() {
        return this;
    }
}
