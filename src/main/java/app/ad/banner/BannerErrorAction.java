/*
 * Built by onAdRenderFail with the SDK's code and message, and by the attach-time show failure in
 * BannerAdapter with code -1. Callers create it first and run it only when a listener is set.
 */
package app.ad.banner;

import com.obvavo.xiaomiAdapter.ad.MiAdLoader;

import app.ads.core.fn.Consumer;
import app.ads.BaseAd;
import app.ad.core.AdError;
import ad.listener.AdHolder;
import ad.listener.BannerEventListener;
import app.banner.attach.BannerController;

import java.util.Objects;

/**
 * Carries an SDK error code and message to the banner listener as an AdError through its
 * onAdError callback.
 */
public final class BannerErrorAction implements Consumer {
    public final BannerAdapter.BannerListener holder;
    public final int errorCode;
    public final String errorMessage;

    public BannerErrorAction(BannerAdapter.BannerListener holder, int errorCode, String errorMessage) {
        this.holder = holder;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void accept(Object value) {
        AdHolder owner = holder;
        int code = errorCode;
        String message = errorMessage;
        BannerEventListener callback = (BannerEventListener) value;

        Objects.requireNonNull(owner);
        AdError adError = MiAdLoader.buildXiaomiAdapterError(code, message);
        BaseAd ad = ((BannerAdapter) owner.adRef.get()).ad;
        Objects.requireNonNull((BannerController.ActivityListener) callback);
        ad.getPlacementId();
        // The cast above throws ClassCastException for a listener that is not a
        // BannerController.ActivityListener, so onAdError is only reached for that listener type.
        callback.onAdError(ad, adError);
    }
}
