/*
 * Consumer that takes the interstitial listener and calls its onAdClose with the owner's ad;
 * NativeInterstitialAd.onCloseClick runs it right after dismissing the dialog.
 */
package ad.view;

import ads.inters.listener.InterAdManager;
import app.ads.core.fn.Consumer;

/**
 * Tells the interstitial listener that the native interstitial closed.
 */
public final class InterCloseForwarder implements Consumer {
    public final NativeInterstitialAd owner;

    public InterCloseForwarder(NativeInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        ((InterAdManager.InterAdListener) o).onAdClose(owner.ad);
    }
}
