package ad.view;

import java.util.Objects;

import app.ads.core.fn.Consumer;
import app.ads.BaseAd;
import ads.nativead.listener.NativeAdManager;
import app.ad.core.AdError;
import ad.listener.NativeEventListener;

/**
 * Checks that the callback is a NativeAdManager.NativeAdListener and reads the placement id; the cast
 * fails for any other callback type.
 */
public final class NativeMissingContainerCheck implements Consumer {
    public final NativeAdBase nativeAd;

    @Override
    public final void accept(Object obj) {
        // The callback is cast twice, to NativeEventListener and then to NativeAdListener; either
        // cast can throw ClassCastException.
        NativeEventListener callback = (NativeEventListener) obj;
        BaseAd ad = nativeAd.ad;
        AdError error = AdError.RENDER_ERROR;
        // A null callback throws NullPointerException here.
        Objects.requireNonNull((NativeAdManager.NativeAdListener) callback);
        // Throws if the owner holds no ad.
        ad.getPlacementId();
    }

    public NativeMissingContainerCheck(NativeAdBase nativeAd) {
        this.nativeAd = nativeAd;
    }
}
