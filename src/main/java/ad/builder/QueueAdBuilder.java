package ad.builder;

import app.ads.SelfRenderAd;
import app.ads.core.Optional;
import ad.listener.ImpressionListener;

/**
 * Keeps two separate slots: the ad callback set by withListener and the impression listener set by
 * withImpressionListener.
 */
public class QueueAdBuilder implements SelfRenderAd.SelfRenderAdBuilder,
        SelfRenderAd.SelfRenderAdConf {

    public Optional <ImpressionListener> itemListeners = new Optional <>();

    /**
     * Set by withListener; the impression listener goes through withImpressionListener instead.
     */
    public Optional <SelfRenderAd.SelfRenderAdListener> callbacks = new Optional <>();


    @Override
    public SelfRenderAd.SelfRenderAdBuilder withListener(SelfRenderAd.SelfRenderAdListener listener) {
        callbacks.value = listener;
        return this;
    }

    @Override
    public SelfRenderAd.SelfRenderAdBuilder withImpressionListener(ImpressionListener listener) {
        // withImpressionListener fills itemListeners, not callbacks.
        this.itemListeners.value = listener;
        return this;
    }

    @Override
    public SelfRenderAd.SelfRenderAdConf build() {
        return this;
    }
}
