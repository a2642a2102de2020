/*
 * Replays the cached interstitial to the listener's onFullScreenInterstitialAdLoaded, so a ready
 * ad gets the same load handling and load_ad_success log as a fresh load.
 */
package app.ad.interstitial;

import app.ads.core.fn.Consumer;

public final class InterstitialLoadedAction implements Consumer {
    public final InterstitialAd holder;

    public InterstitialLoadedAction(InterstitialAd holder) {
        this.holder = holder;
    }

    @Override
    public final void accept(Object value) {
        InterstitialAd owner = holder;
        InterstitialAd.InterstitialListener callback = (InterstitialAd.InterstitialListener) value;

        callback.onFullScreenInterstitialAdLoaded(owner.interstitialAd.get());
    }
}
