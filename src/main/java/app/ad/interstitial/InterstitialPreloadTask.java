/*
 * First load for an adapter that has no SDK interstitial yet: it builds the SDK objects, starts
 * the load with the new listener, then marks the adapter as loading.
 */
package app.ad.interstitial;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;

public final class InterstitialPreloadTask {
    public final InterstitialAd ad;


    public InterstitialPreloadTask(InterstitialAd ad) {
        this.ad = ad;
    }

    public final void loadInterstitial() {
        InterstitialAd owner = ad;
        owner.createInterstitialAd();
        MMAdFullScreenInterstitial interstitial = owner.platformAd.get();
        interstitial.load(owner.config, owner.platformListener.get());
        owner.loading = true;
    }
}
