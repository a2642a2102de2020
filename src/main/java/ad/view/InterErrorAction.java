/*
 * Consumer that reports a given AdError for the native interstitial's ad to an
 * InterAdManager.InterAdListener. The error is fixed at construction, while the ad is read when
 * accept runs.
 */
package ad.view;

import app.ads.core.fn.Consumer;
import app.ads.BaseAd;
import ads.inters.listener.InterAdManager;
import app.ad.core.AdError;

public final class InterErrorAction implements Consumer {
    public final NativeInterstitialAd nativeInterstitialAd;
    public final AdError error;

    @Override
    public final void accept(Object obj) {
        InterAdManager.InterAdListener listener = (InterAdManager.InterAdListener) obj;
        BaseAd ad = nativeInterstitialAd.ad;
        listener.onAdEvent(ad, error);
    }

    public InterErrorAction(NativeInterstitialAd nativeInterstitialAd, AdError error) {
        this.nativeInterstitialAd = nativeInterstitialAd;
        this.error = error;
    }
}
