package ad.view;

import ads.inters.listener.InterAdManager;
import app.ads.core.fn.Consumer;

/**
 * Despite its name, this calls onAdClose on the listener for the screen's ad.
 */
public final class AdClickHandler implements Consumer {

    public final NativeInterstitialAd screen;

    public AdClickHandler(NativeInterstitialAd screen) {
        this.screen = screen;
    }

    @Override
    public final void accept(Object o) {
        ((InterAdManager.InterAdListener) o).onAdClose(screen.ad);
    }
}
