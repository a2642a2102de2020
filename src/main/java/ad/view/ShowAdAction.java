package ad.view;

import app.ads.core.Optional;
import app.ads.core.fn.Consumer;
import ad.builder.BannerAdConfig;
import app.ads.SelfRenderAd.SelfRenderAdData;
import ad.listener.BannerEventListener;

/**
 * Prepares a container for the loaded ad data, reports when none is available, and renders into
 * the bound view.
 */
public final class ShowAdAction implements Consumer {
    public final SelfRenderAd selfRenderAd;

    @Override
    public final void accept(Object obj) {
        SelfRenderAd selfRenderAd = this.selfRenderAd;
        SelfRenderAdData data = (SelfRenderAdData) obj;
        // prepareContainer must run first, since it is what fills container with the randomly
        // chosen layout.
        selfRenderAd.prepareContainer();
        Optional container = selfRenderAd.container;
        // A missing container is reported to the listener, if any, and rendering is then skipped
        // because the mapped view is empty.
        if (container.value == null) {
            Optional listeners = ((BannerAdConfig) selfRenderAd.config).listeners;
            BannerNoContainerReporter reportAction = new BannerNoContainerReporter(selfRenderAd);
            Object listener = listeners.value;
            if (listener != null) {
                reportAction.accept((BannerEventListener) listener);
            }
        }
        Optional boundView = container.map(new BannerContainerAttacher(selfRenderAd));
        RenderAdAction renderAction = new RenderAdAction(selfRenderAd, data);
        Object view = boundView.value;
        if (view != null) {
            renderAction.accept(view);
        }
    }

    public ShowAdAction(SelfRenderAd selfRenderAd) {
        this.selfRenderAd = selfRenderAd;
    }
}
