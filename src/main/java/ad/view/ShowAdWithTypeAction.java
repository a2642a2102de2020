package ad.view;

import app.ads.core.fn.Consumer;
import app.ads.BaseAd;
import app.ads.sdk.adapter.nativead.NativeInterstitialAdapter;
import app.ad.core.AdError;
import app.ads.sdk.listener.ShowListenerHelper;

/**
 * Reports a show error for the native interstitial to the listener.
 */
public final class ShowAdWithTypeAction implements Consumer {
    public final NativeInterstitialAd nativeInterstitialAd;

    @Override
    public final void accept(Object obj) {
        AbstractAd nativeInterstitialAd = this.nativeInterstitialAd;
        ShowListenerHelper listener = (ShowListenerHelper) obj;
        BaseAd ad = nativeInterstitialAd.ad;
        AdError error = AdError.SHOW_ERROR;
        ((NativeInterstitialAdapter.Listener) listener).onAdEvent(ad, error);
    }

    public ShowAdWithTypeAction(NativeInterstitialAd nativeInterstitialAd) {
        this.nativeInterstitialAd = nativeInterstitialAd;
    }
}
