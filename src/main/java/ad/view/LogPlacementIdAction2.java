package ad.view;

import java.util.Objects;

import app.ads.core.fn.Consumer;
import app.ads.BaseAd;
import app.ads.sdk.adapter.interstitial.InterstitialAdapter;
import app.ad.core.AdError;
import app.ads.sdk.listener.RequestAdCallback;

/**
 * Same checks as LogPlacementIdAction: confirms the listener type and reads the placement id;
 * nothing is called on the listener.
 */
public final class LogPlacementIdAction2 implements Consumer {
    public final InterstitialAd interstitialAd;

    @Override
    public final void accept(Object obj) {
        AbstractAd interstitialAd = this.interstitialAd;
        RequestAdCallback callback = (RequestAdCallback) obj;
        BaseAd ad = interstitialAd.ad;
        AdError error = AdError.RENDER_ERROR;
        // A null callback throws NullPointerException, and any other callback type fails the cast.
        Objects.requireNonNull((InterstitialAdapter.Listener) callback);
        ad.getPlacementId();
    }

    public LogPlacementIdAction2(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }
}
