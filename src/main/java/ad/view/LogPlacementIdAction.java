package ad.view;

import java.util.Objects;

import app.ads.core.fn.Consumer;
import app.ads.BaseAd;
import app.ads.sdk.adapter.interstitial.InterstitialAdapter;
import app.ad.core.AdError;
import app.ads.sdk.listener.RequestAdCallback;

/**
 * Checks that the callback is an InterstitialAdapter.Listener and reads the placement id; the cast
 * fails for any other callback type.
 */
public final class LogPlacementIdAction implements Consumer {
    public final InterstitialAd interstitialAd;

    @Override
    public final void accept(Object obj) {
        AbstractAd interstitialAd = this.interstitialAd;
        RequestAdCallback callback = (RequestAdCallback) obj;
        BaseAd ad = interstitialAd.ad;
        AdError error = AdError.RENDER_ERROR;
        // A null callback throws NullPointerException here.
        Objects.requireNonNull((InterstitialAdapter.Listener) callback);
        ad.getPlacementId();
    }

    public LogPlacementIdAction(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }
}
