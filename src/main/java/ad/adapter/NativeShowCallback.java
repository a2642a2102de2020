package ad.adapter;

import app.ads.BaseAd;
import ads.nativead.listener.NativeAdManager;
import app.ads.core.fn.Consumer;
import java.util.Objects;

/**
 * Run by NativeAd.show; it checks the listener type but never notifies it.
 */
public final class NativeShowCallback implements Consumer {
    public final NativeAd owner;

    public NativeShowCallback(NativeAd owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        BaseAd ad = owner.ad;
        // The listener is only checked; no callback is invoked on it.
        Objects.requireNonNull((NativeAdManager.NativeAdListener) o);
        ad.getPlacementId();
    }
}
