package ad.view;

import java.util.Objects;

import app.ads.core.fn.Consumer;
import app.ads.BaseAd;
import ads.nativead.listener.NativeAdManager;
import app.ad.core.AdError;
import ad.listener.NativeEventListener;

/**
 * Same checks as NativeMissingContainerCheck: confirms the listener type and reads the placement id;
 * nothing is called on the listener.
 */
public final class NativeMissingWrapperCheck implements Consumer {
    public final NativeAdBase nativeAd;

    @Override
    public final void accept(Object obj) {
        // This cast runs first, so a listener of another type fails before the placement id is
        // read.
        NativeEventListener callback = (NativeEventListener) obj;
        // The ad is read from nativeAd on each call, not when the check is created.
        BaseAd ad = nativeAd.ad;
        AdError error = AdError.RENDER_ERROR;
        // A null callback throws NullPointerException, and any other callback type fails the cast.
        Objects.requireNonNull((NativeAdManager.NativeAdListener) callback);
        ad.getPlacementId();
    }

    public NativeMissingWrapperCheck(NativeAdBase nativeAd) {
        this.nativeAd = nativeAd;
    }
}
