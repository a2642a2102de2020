package ad.view;

import app.ads.core.Optional;
import app.ads.core.fn.Consumer;
import app.ads.SplashAdBuilder;
import app.ads.SelfRenderAdData;

/**
 * Renders loaded data into the splash container, or reports to the listener when there is none.
 */
public final class PreloadAdAction implements Consumer {
    public final SplashAd splashAd;

    @Override
    public final void accept(Object obj) {
        SplashAd splashAd = this.splashAd;
        SelfRenderAdData data = (SelfRenderAdData) obj;
        Optional adContainer = splashAd.adContainer;
        // With no container, only the missing-container report runs, because the render below
        // needs a value.
        if (adContainer.value == null) {
            Optional listeners = ((SplashAdBuilder) splashAd.config).listeners;
            SplashContainerMissingAction missingAction = new SplashContainerMissingAction(splashAd);
            Object listener = listeners.value;
            if (listener != null) {
                missingAction.accept(listener);
            }
        }
        RenderSplashAction renderAction = new RenderSplashAction(splashAd, data);
        Object view = adContainer.value;
        if (view != null) {
            renderAction.accept(view);
        }
    }

    public PreloadAdAction(SplashAd splashAd) {
        this.splashAd = splashAd;
    }
}
