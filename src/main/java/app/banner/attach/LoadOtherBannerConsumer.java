package app.banner.attach;

import app.ads.BannerAd2;
import app.ads.selection.AdPool;
import app.ads.core.ValueConsumer;

/**
 * 实现 加载其他 banner 的回调函数
 */
public final class LoadOtherBannerConsumer implements ValueConsumer {
    private final BannerAd2 banner;
    private final AdPool.PoolBucket state;

    public LoadOtherBannerConsumer(BannerAd2 banner, AdPool.PoolBucket state) {
        this.banner = banner;
        this.state = state;
    }

    /**
     * The element must be a BannerAd2. The banner that is being shown is skipped, and so is any
     * banner that is already ready.
     */
    @Override
    public void accept(Object o) {
        BannerAd2 ref = (BannerAd2) o;
        if (ref != banner && !ref.isReady()) {
            // The pool's param must be a ControllerState, otherwise this cast throws.
            ref.api.getAdApi().withListener(((ControllerState) state.param).listener);
            ref.api.loadAd();
        }
    }
}
