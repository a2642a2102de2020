/*
 * Turns an SDK render error into an AdError through MiAdLoader and hands it, with the adapter's
 * BaseAd, to the listener's onAdLoadError. InterstitialListener.onAdRenderFail creates one per
 * failure after clearing showing and loaded, and runs it only when a listener is set.
 */
package app.ad.interstitial;

import com.obvavo.xiaomiAdapter.ad.MiAdLoader;

import app.ads.core.fn.Consumer;
import app.ads.BaseAd;
import app.ad.core.AdError;
import ad.listener.AdHolder;
import ads.inters.listener.InterAdManager;

import java.util.Objects;

public final class InterstitialErrorAction implements Consumer {
    public final InterstitialAd.InterstitialListener holder;
    public final int errorCode;
    public final String errorMessage;

    public InterstitialErrorAction(InterstitialAd.InterstitialListener holder, int errorCode, String errorMessage) {
        this.holder = holder;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void accept(Object value) {
        AdHolder owner = holder;
        int code = errorCode;
        String message = errorMessage;
        InterAdManager.InterAdListener callback = (InterAdManager.InterAdListener) value;

        Objects.requireNonNull(owner);
        AdError adError = MiAdLoader.buildXiaomiAdapterError(code, message);
        BaseAd ad = ((InterstitialAd) owner.adRef.get()).ad;
        // Render failures share onAdLoadError with SDK load errors.
        callback.onAdLoadError(ad, adError);
    }
}
