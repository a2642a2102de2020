package ad.view;

import ad.listener.NativeEventListener;
import ads.nativead.listener.NativeAdManager;
import app.ad.cache.AdConfigManager;
import app.ads.core.fn.Consumer;
import app.ads.BaseAd;

/**
 * Tells the native listener of the close and records it as the time the native show interval
 * counts from (AdConfigManager.lastCheckMillis).
 */
public final class NativeCloseTracker implements Consumer {
    public final NativeAdBase nativeAd;

    public NativeCloseTracker(NativeAdBase nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public final void accept(Object obj) {
        NativeEventListener callback = (NativeEventListener) obj;
        BaseAd ad = nativeAd.ad;
        // The callback must be both a NativeEventListener and a NativeAdListener, or a cast throws
        // ClassCastException.
        NativeAdManager.NativeAdListener listener = (NativeAdManager.NativeAdListener) callback;
        // The listener hears of the close before the time is stored; if onAdClose throws, the time
        // is not recorded.
        listener.onAdClose(ad);
        // Wall-clock milliseconds, kept as the time of the last native show.
        AdConfigManager.lastCheckMillis = System.currentTimeMillis();
    }
}
