/*
 * Consumer run with banner ad data. It asks the banner to pick its container, reports a missing
 * container to the listener, attaches the container through BannerContainerAttacher, and renders
 * the data into the attached view with RenderAdAction.
 */
package ad.view;

import app.ads.core.Optional;
import app.ads.core.fn.Consumer;
import ad.builder.BannerAdConfig;
import app.ads.SelfRenderAd.SelfRenderAdData;
import ad.listener.BannerEventListener;

public final class ShowAdAction implements Consumer {
    public final BannerAdBase bannerAd;

    @Override
    public final void accept(Object obj) {
        SelfRenderAdData data = (SelfRenderAdData) obj;
        // This must run first, because it sets bannerAd.container, which is read next.
        bannerAd.prepareContainer();
        Optional container = bannerAd.container;
        if (container.value == null) {
            Optional listeners = ((BannerAdConfig) bannerAd.config).listeners;
            BannerNoContainerReporter reportAction = new BannerNoContainerReporter(bannerAd);
            Object listener = listeners.value;
            if (listener != null) {
                reportAction.accept((BannerEventListener) listener);
            }
        }
        // Mapping an empty container gives an empty result, so RenderAdAction is skipped after the
        // missing-container report.
        Optional boundView = container.map(new BannerContainerAttacher(bannerAd));
        RenderAdAction renderAction = new RenderAdAction(bannerAd, data);
        Object view = boundView.value;
        if (view != null) {
            renderAction.accept(view);
        }
    }

    public ShowAdAction(BannerAdBase bannerAd) {
        this.bannerAd = bannerAd;
    }
}
