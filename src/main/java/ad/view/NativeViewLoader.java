/*
 * Puts self-render data into a floating view. It clears the view, has the owner prepare its
 * container and reports when none exists; otherwise it maps the container onto the view and binds
 * the data.
 */
package ad.view;

import com.obvavo.ads.SelfRenderAdContainer;

import app.ads.SelfRenderAd.SelfRenderAdData;
import app.ads.core.Optional;
import app.ads.core.fn.Consumer;
import f.c.d.l.adsorb.AdsorbView;

public final class NativeViewLoader implements Consumer<AdsorbView> {
    public final FloatIconAdBase owner;
    public final SelfRenderAdData adInstance;

    public NativeViewLoader(FloatIconAdBase owner, SelfRenderAdData adInstance) {
        this.owner = owner;
        this.adInstance = adInstance;
    }

    @Override
    public void accept(AdsorbView floatView) {

        floatView.removeAllViews();
        owner.prepareContainer();

        Optional<SelfRenderAdContainer> containerHolder = owner.container;

        // No return follows the report; with an empty holder the chain below does nothing.
        if (containerHolder.value == null)
            owner.config.listeners
                    .ifPresent(new FloatNoContainerReporter(owner));

        containerHolder
                .map(new FloatAdContainerMapper(owner, floatView))
                .ifPresent(new SelfRenderFloatBinder(owner, adInstance, floatView));
    }
}
