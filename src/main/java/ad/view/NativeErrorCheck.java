/*
 * Consumer built with a native ad and an error; given a NativeAdManager.NativeAdListener, it
 * throws NullPointerException if that is null and reads the ad's placement id, without calling the
 * listener.
 */
package ad.view;

import java.util.Objects;

import app.ads.BaseAd;
import app.ad.core.AdError;
import ads.nativead.listener.NativeAdManager;
import app.ads.core.fn.Consumer;

public final class NativeErrorCheck implements Consumer {
    public final NativeAdBase nativeAd;
    public final AdError error;

    public NativeErrorCheck(NativeAdBase nativeAd, AdError error) {
        this.nativeAd = nativeAd;
        this.error = error;
    }

    @Override
    public final void accept(Object obj) {
        NativeAdManager.NativeAdListener nativeListener = (NativeAdManager.NativeAdListener) obj;
        BaseAd baseAd = nativeAd.ad;
        Objects.requireNonNull(nativeListener);
        baseAd.getPlacementId();
    }
}
