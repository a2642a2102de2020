/*
 * Consumer run with splash ad data. If the splash has no container, it reports that to the
 * listener through SplashContainerMissingAction; if there is one, it hands the container and the
 * data to SplashContainerCallback.
 */
package ad.view;

import app.ads.core.Optional;
import app.ads.core.fn.Consumer;
import ad.builder.SplashAdConfig;
import app.ads.SelfRenderAd.SelfRenderAdData;

public final class PreloadAdAction implements Consumer {
    public final AbstractFullscreenAd splashAd;

    @Override
    public final void accept(Object obj) {
        SelfRenderAdData data = (SelfRenderAdData) obj;
        Optional adContainer = splashAd.containerHolder;
        // With no container and no listener set, accept does nothing.
        if (adContainer.value == null) {
            Optional listeners = ((SplashAdConfig) splashAd.config).listeners;
            SplashContainerMissingAction missingAction = new SplashContainerMissingAction(splashAd);
            Object listener = listeners.value;
            if (listener != null) {
                missingAction.accept(listener);
            }
        }
        SplashContainerCallback renderAction = new SplashContainerCallback(splashAd, data);
        Object view = adContainer.value;
        if (view != null) {
            renderAction.accept(view);
        }
    }

    public PreloadAdAction(AbstractFullscreenAd splashAd) {
        this.splashAd = splashAd;
    }
}
