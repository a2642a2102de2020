package ad.builder;

import app.ads.InterstitialAdView;
import app.ads.core.Optional;
import ad.listener.CloseListener;

/**
 * Acts as both builder and config; build() returns this object, so later withListener calls still
 * change it.
 */
public class ConfigAdBuilder implements
        InterstitialAdView.InterstitialAdBuilder, InterstitialAdView.InterstitialConf {

    public final Optional <CloseListener> listeners = new Optional <>();

    @Override
    public InterstitialAdView.InterstitialAdBuilder withListener(CloseListener listener) {
        // Holds a single close listener; calling again replaces the previous one.
        listeners.value = listener;
        return this;
    }

    @Override
    public InterstitialAdView.InterstitialConf build() {
        return this;
    }

}
