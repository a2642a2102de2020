/*
 * Calls onBannerEvent with one stored ad on each element it is given, which must be a
 * BannerListener.
 */
package app.banner.attach;

import app.ads.BaseAd;
import app.ads.core.ValueConsumer;

/**
 * 实现 BannerListener 的 onBannerEvent 分发的回调函数
 */
public final class ListenerDispatcher implements ValueConsumer {
    private final BaseAd ad;

    public ListenerDispatcher(BaseAd ad) {
        this.ad = ad;
    }

    @Override
    public void accept(Object o) {
        ((BannerListener) o).onBannerEvent(ad);
    }
}
