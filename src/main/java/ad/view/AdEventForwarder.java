/*
 * Forwards one ad event to a native-ad listener: accept casts its argument to
 * NativeAdManager.NativeAdListener and calls onAdEvent with the owner's ad and the stored AdError
 * value.
 */
package ad.view;

import app.ad.core.AdError;
import ads.nativead.listener.NativeAdManager;
import app.ads.core.fn.Consumer;

public final class AdEventForwarder implements Consumer {

    public final AbstractAd owner;
    public final AdError adType;

    public AdEventForwarder(AbstractAd owner, AdError adType) {
        this.owner = owner;
        this.adType = adType;
    }

    @Override
    public final void accept(Object o) {
        ((NativeAdManager.NativeAdListener) o).onAdEvent(owner.ad, adType);
    }
}
