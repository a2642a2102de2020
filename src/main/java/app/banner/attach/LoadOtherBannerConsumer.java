package app.banner.attach;

import app.ads.BannerAdView;
import app.ads.selection.AdPool;
import app.ads.core.ValueConsumer;

/**
 * 实现 加载其他 banner 的回调函数
 */
public final class LoadOtherBannerConsumer implements ValueConsumer {
    private final BannerAdView banner;
    private final AdPool.PoolBucket state;

    public LoadOtherBannerConsumer(BannerAdView banner, AdPool.PoolBucket state) {
        this.banner = banner;
        this.state = state;
    }

    /**
     * The element must be a BannerAdView. The banner that is being shown is skipped, and so is any
     * banner that is already ready.
     */
    @Override
    public void accept(Object o) {
        BannerAdView ref = (BannerAdView) o;
        if (ref != banner && !ref.isReady()) {
            // The pool's param must be a ControllerState, otherwise this cast throws.
            ref.api.getAdApi().withListener(((ControllerState) state.param).listener);
            ref.api.loadAd();
        }
    }
}
