package ad.view;

import app.ads.core.fn.Consumer;
import app.ads.BaseAd;
import ads.inters.listener.InterAdManager;
import app.ad.core.AdError;
import ad.listener.InterstitialEventListener;

/**
 * Reports a show error for the native interstitial to the listener.
 */
public final class InterShowErrorAction implements Consumer {
    public final NativeInterstitialAd nativeInterstitialAd;

    @Override
    public final void accept(Object obj) {
        InterstitialEventListener listener = (InterstitialEventListener) obj;
        BaseAd ad = nativeInterstitialAd.ad;
        AdError error = AdError.SHOW_ERROR;
        ((InterAdManager.InterAdListener) listener).onAdEvent(ad, error);
    }

    public InterShowErrorAction(NativeInterstitialAd nativeInterstitialAd) {
        this.nativeInterstitialAd = nativeInterstitialAd;
    }
}
