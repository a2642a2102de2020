/*
 * Delivers a click on the interstitial to the listener as onAdClick with the adapter's BaseAd.
 * InterstitialListener.onAdClicked runs it only when a listener is set. The cast throws for a
 * listener that is not an InterAdManager.InterAdListener.
 */
package app.ad.interstitial;

import app.ads.core.fn.Consumer;
import app.ads.BaseAd;
import ad.listener.AdHolder;
import ads.inters.listener.InterAdManager;

public final class InterstitialClickAction implements Consumer {
    public final InterstitialAd.InterstitialListener holder;

    public InterstitialClickAction(InterstitialAd.InterstitialListener holder) {
        this.holder = holder;
    }

    @Override
    public final void accept(Object value) {
        AdHolder owner = holder;
        InterAdManager.InterAdListener callback = (InterAdManager.InterAdListener) value;

        BaseAd ad = ((InterstitialAd) owner.adRef.get()).ad;
        callback.onAdClick(ad);
    }
}
