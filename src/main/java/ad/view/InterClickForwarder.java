package ad.view;

import ads.inters.listener.InterAdManager;
import app.ads.core.fn.Consumer;

/**
 * Reports a click on the screen's ad to the interstitial listener.
 */
public final class InterClickForwarder implements Consumer {

    public final NativeInterstitialAd screen;

    public InterClickForwarder(NativeInterstitialAd screen) {
        this.screen = screen;
    }

    /**
     * Any object that is not an InterAdListener fails the cast; the ad is read when the click
     * arrives.
     */
    @Override
    public final void accept(Object o) {
        ((InterAdManager.InterAdListener) o).onAdClick(screen.ad);
    }
}
