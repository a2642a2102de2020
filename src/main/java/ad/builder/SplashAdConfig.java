/*
 * Builds the splash config on the same instance that build returns. withListener keeps one
 * listener in the public listeners slot.
 */
package ad.builder;

import app.ads.SplashAdView;
import app.ads.core.Optional;
import ad.listener.SplashEventListener;

public class SplashAdConfig implements
        SplashAdView.SplashAdBuilder,
        SplashAdView.SplashConf {


    public final Optional <SplashEventListener> listeners = new Optional <>();


    @Override
    public SplashAdView.SplashAdBuilder withListener(SplashEventListener listener) {
        // A single splash listener is held; calling again replaces it.
        listeners.value = listener;
        return this;
    }

    @Override
    public SplashAdView.SplashConf build() {
        return this;
    }
}
