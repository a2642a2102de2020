package ad.builder;

import app.ads.SelfRenderAd;
import app.ads.core.Optional;
import ad.listener.SelfRenderEventListener;

/**
 * Keeps two separate slots: the ad callback set by withListener and the item listener set by
 * withItemListener.
 */
public class SelfRenderAdConfig implements SelfRenderAd.SelfRenderAdBuilder,
        SelfRenderAd.SelfRenderAdConf {

    /**
     * Empty until withItemListener runs; a later call replaces the earlier item listener.
     */
    public Optional <SelfRenderEventListener> itemListeners = new Optional <>();

    /**
     * Set by withListener; the item listener goes through withItemListener instead.
     */
    public Optional <SelfRenderAd.SelfRenderAdListener> callbacks = new Optional <>();


    @Override
    public SelfRenderAd.SelfRenderAdBuilder withListener(SelfRenderAd.SelfRenderAdListener listener) {
        // Replaces any earlier callback; passing null leaves callbacks empty again.
        callbacks.value = listener;
        return this;
    }

    @Override
    public SelfRenderAd.SelfRenderAdBuilder withItemListener(SelfRenderEventListener listener) {
        // withItemListener fills itemListeners, not callbacks.
        this.itemListeners.value = listener;
        return this;
    }

    @Override
    public SelfRenderAd.SelfRenderAdConf build() {
        return this;
    }
}
