/*
 * Consumer bound to one InterstitialAd, whose owner field supplies the ad passed to onAdEvent. A
 * listener that is not an InterAdManager.InterAdListener fails the cast with ClassCastException
 * before any event is sent.
 */
package ad.adapter;

import app.ad.core.AdError;
import ads.inters.listener.InterAdManager;
import app.ads.core.fn.Consumer;

/**
 * Run by InterstitialAd.show; tells the listener that the operation is NOT_SUPPORT.
 */
public final class InterstitialShowCallback implements Consumer {
    public final InterstitialAd owner;

    public InterstitialShowCallback(InterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object listener) {
        InterAdManager.InterAdListener errorListener = (InterAdManager.InterAdListener) listener;
        errorListener.onAdEvent(owner.ad, AdError.NOT_SUPPORT);
    }
}
