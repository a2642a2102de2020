/*
 * Renders a self-render ad into a content wrapper FrameLayout: it empties the wrapper, asks the
 * owner to prepare its container, runs NativeMissingContainerCheck on the listeners when none was
 * prepared, then adds the container to the wrapper through AddViewToContainer and binds the ad
 * data with NativeAdBinder.
 */
package ad.view;

import android.widget.FrameLayout;

import ad.builder.NativeAdConfig;
import app.ads.SelfRenderAd.SelfRenderAdData;
import app.ads.core.Optional;
import app.ads.core.fn.Consumer;

public final class AdRenderer implements Consumer {

    public final NativeAdBase owner;
    public final SelfRenderAdData adData;

    public AdRenderer(NativeAdBase owner, SelfRenderAdData adData) {
        this.owner = owner;
        this.adData = adData;
    }

    @Override
    public final void accept(Object o) {
        FrameLayout contentWrapper = (FrameLayout) o;
        // Clearing first keeps a view from an earlier show from sitting beside the new container.
        contentWrapper.removeAllViews();
        owner.prepareContainer();
        Optional container = owner.container;
        if (container.value == null) {
            Optional listeners = ((NativeAdConfig) owner.config).listeners;
            NativeMissingContainerCheck check = new NativeMissingContainerCheck(owner);
            if (listeners.value != null) {
                check.accept(listeners.value);
            }
        }
        Optional containerView = container.map(new AddViewToContainer(owner, contentWrapper));
        NativeAdBinder binder = new NativeAdBinder(owner, adData, contentWrapper);
        if (containerView.value != null) {
            binder.accept(containerView.value);
        }
    }
}
