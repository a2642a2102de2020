package app.ad.interstitial;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import app.ads.core.fn.Consumer;
import app.ads.AdWrapper;

/**
 * Shows the loaded interstitial (used by show()); the interaction listener is attached before
 * showAd so no event is missed.
 */
public final class InterstitialShowAction implements Consumer {
    public final InterstitialAd ad;

    public InterstitialShowAction(InterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public final void accept(Object value) {
        AdWrapper wrapper = ad;
        MMFullScreenInterstitialAd fullScreenInterstitialAd = (MMFullScreenInterstitialAd) value;

        fullScreenInterstitialAd.setInteractionListener((MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener) wrapper.platformListener.get());
        fullScreenInterstitialAd.showAd(wrapper.activity);
    }
}
