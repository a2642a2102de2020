/*
 * Consumer that takes the splash listener and calls its onAdEvent with the owner's ad and
 * NO_AD_CONTAINER; the cast throws if the listener is not a SplashEventListener.
 */
package ad.view;

import ad.listener.SplashEventListener;
import app.ad.core.AdError;
import app.ads.core.fn.Consumer;

/**
 * Reports NO_AD_CONTAINER for the splash ad to its splash listener.
 */
public final class SplashContainerMissingAction implements Consumer {
    public final AbstractFullscreenAd owner;

    public SplashContainerMissingAction(AbstractFullscreenAd owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object listener) {
        ((SplashEventListener) listener).onAdEvent(owner.ad, AdError.NO_AD_CONTAINER);
    }
}
