/*
 * Handles a loaded self-render ad: when the owner has no content wrapper,
 * NativeMissingWrapperCheck runs on the configured listeners, and AdRenderer then renders the ad
 * into the wrapper if one exists.
 */
package ad.view;

import ad.builder.NativeAdConfig;
import app.ads.SelfRenderAd.SelfRenderAdData;
import app.ads.core.Optional;
import app.ads.core.fn.Consumer;

public final class AdLoadHandler implements Consumer {

    public final NativeAdBase owner;

    public AdLoadHandler(NativeAdBase owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {

        SelfRenderAdData d = (SelfRenderAdData) o;
        Optional containerHolder = owner.containerHolder;

        // With no wrapper the ad is not rendered; the check below runs only when the config holds
        // listeners.
        if (containerHolder.value == null) {
            Optional listeners = ((NativeAdConfig) owner.config).listeners;
            NativeMissingWrapperCheck check = new NativeMissingWrapperCheck(owner);
            if (listeners.value != null) {
                check.accept(listeners.value);
            }
        }
        AdRenderer renderer = new AdRenderer(owner, d);
        // containerHolder.value is read again here rather than reused from the first test.
        if (containerHolder.value != null) {
            renderer.accept(containerHolder.value);
        }
    }
}
