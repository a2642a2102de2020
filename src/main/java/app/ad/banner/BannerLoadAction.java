/*
 * Decides what loadAd does when an SDK banner already exists: skip the call, replay the cached ad,
 * or rebuild and load.
 */
package app.ad.banner;

import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;

import app.ads.core.Optional;
import app.ads.core.fn.Consumer;

import java.util.Objects;

public final class BannerLoadAction implements Consumer {
    public final BannerAdapter banner;

    public BannerLoadAction(BannerAdapter banner) {
        this.banner = banner;
    }

    @Override
    public final void accept(Object value) {
        BannerAdapter owner = banner;
        MMAdBanner bannerAd = (MMAdBanner) value;

        Objects.requireNonNull(owner);
        // An SDK load in progress or a banner on screen ends the call with no effect, so loadAd
        // neither starts a second load nor replaces a showing banner.
        if (bannerAd.isLoading || owner.showing) {
            return;
        }
        // A ready ad is replayed through BannerLoadedAction rather than loaded again.
        if (owner.isReady()) {
            Optional<BannerAdapter.BannerListener> platformListener = owner.platformListener;
            BannerLoadedAction action = new BannerLoadedAction(owner);
            Object listener = platformListener.value;
            if (listener != null) {
                action.accept(listener);
            }
        } else {
            // Otherwise the SDK objects are rebuilt and the load is called on the newly created
            // instance, not on the one passed in.
            owner.createBannerAd();
            owner.platformAd.get().load(owner.config, owner.platformListener.get());
        }
    }
}
