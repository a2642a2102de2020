package ad.view;

import ad.listener.SplashEventListener;
import app.ads.core.fn.Consumer;

/**
 * Reports the splash ad's show to its listener; the splash style reports a show as onReward (see
 * SplashAdActivity).
 */
public final class ShowCallback implements Consumer<SplashEventListener> {
    public final AbstractFullscreenAd owner;

    public ShowCallback(AbstractFullscreenAd owner) {
        this.owner = owner;
    }

    @Override
    public void accept(SplashEventListener $it) {
        $it.onReward(owner.ad);
    }
}
