/*
 * Consumer that tells an InterAdManager.InterAdListener the native interstitial failed to show. It
 * always passes AdError.SHOW_ERROR with the interstitial's current ad, and any other listener type
 * fails the cast.
 */
package ad.view;

import app.ads.core.fn.Consumer;
import app.ads.BaseAd;
import ads.inters.listener.InterAdManager;
import app.ad.core.AdError;

public final class InterShowErrorAction implements Consumer {
    public final NativeInterstitialAd nativeInterstitialAd;

    @Override
    public final void accept(Object obj) {
        InterAdManager.InterAdListener listener = (InterAdManager.InterAdListener) obj;
        BaseAd ad = nativeInterstitialAd.ad;
        AdError error = AdError.SHOW_ERROR;
        listener.onAdEvent(ad, error);
    }

    public InterShowErrorAction(NativeInterstitialAd nativeInterstitialAd) {
        this.nativeInterstitialAd = nativeInterstitialAd;
    }
}
