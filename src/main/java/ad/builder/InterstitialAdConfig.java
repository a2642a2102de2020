/*
 * One object acts as both the interstitial builder and its built config. withListener fills the
 * listeners slot, and build returns the same instance, so anything set before build can be read
 * through the returned config.
 */
package ad.builder;

import app.ads.InterstitialAdView;
import app.ads.core.Optional;
import ad.listener.InterstitialEventListener;

public class InterstitialAdConfig implements
        InterstitialAdView.InterstitialAdBuilder, InterstitialAdView.InterstitialConf {

    /**
     * It starts empty and holds at most one listener.
     */
    public final Optional <InterstitialEventListener> listeners = new Optional <>();

    @Override
    public InterstitialAdView.InterstitialAdBuilder withListener(InterstitialEventListener listener) {
        // Holds a single interstitial listener; calling again replaces the previous one.
        listeners.value = listener;
        return this;
    }

    @Override
    public InterstitialAdView.InterstitialConf build() {
        return this;
    }

}
