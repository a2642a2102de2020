/*
 * One object acts as both the native ad builder and its config, and build returns this.
 * withLayoutParams and withListener store their arguments as passed, and withCount ignores its
 * argument, so a count never reaches the config.
 */
package ad.builder;

import android.widget.FrameLayout;

import app.ads.NativeAdView;
import app.ads.core.Optional;
import ad.listener.NativeEventListener;

public class NativeAdConfig implements NativeAdView.NativeAdBuilder, NativeAdView.NativeConf {

    public final Optional <NativeEventListener> listeners = new Optional <>();

    /**
     * This is null until withLayoutParams is called, and the params object is kept by reference.
     */
    public FrameLayout.LayoutParams layoutParams;

    @Override
    public NativeAdView.NativeAdBuilder withLayoutParams(FrameLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
        return this;
    }
    @Override
    public NativeAdView.NativeAdBuilder withListener(NativeEventListener listener) {
        // A single native listener is kept; a repeat call replaces it.
        listeners.value = listener;
        return this;
    }

    @Override
    public NativeAdView.NativeConf build() {
        return this;
    }

    /**
     * The count is dropped; the call only returns this builder for chaining.
     */
    @Override
    public NativeAdView.NativeAdBuilder withCount(int count) {
        return this;
    }
}
