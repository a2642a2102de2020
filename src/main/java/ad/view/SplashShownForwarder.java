/*
 * Consumer that takes the splash listener and calls its onSplashShown with the owner's ad; its
 * typed parameter means no cast is needed.
 */
package ad.view;

import ad.listener.SplashEventListener;
import app.ads.core.fn.Consumer;

/**
 * Reports the splash ad's show to its listener (onSplashShown).
 */
public final class SplashShownForwarder implements Consumer<SplashEventListener> {
    public final AbstractFullscreenAd owner;

    public SplashShownForwarder(AbstractFullscreenAd owner) {
        this.owner = owner;
    }

    @Override
    public void accept(SplashEventListener listener) {
        listener.onSplashShown(owner.ad);
    }
}
