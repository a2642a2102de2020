/*
 * Sends onAdClose with the adapter's BaseAd to an InterAdManager.InterAdListener.
 * InterstitialListener.onAdVideoSkipped runs it, so a skipped video reaches the listener exactly
 * like a closed ad.
 */
package app.ad.interstitial;

import app.ads.core.fn.Consumer;
import app.ads.BaseAd;
import ad.listener.AdHolder;
import ads.inters.listener.InterAdManager;

public final class InterstitialCloseAction implements Consumer {
    public final InterstitialAd.InterstitialListener holder;

    public InterstitialCloseAction(InterstitialAd.InterstitialListener holder) {
        this.holder = holder;
    }

    @Override
    public final void accept(Object value) {
        AdHolder owner = holder;
        InterAdManager.InterAdListener callback = (InterAdManager.InterAdListener) value;

        BaseAd ad = ((InterstitialAd) owner.adRef.get()).ad;
        callback.onAdClose(ad);
    }
}
