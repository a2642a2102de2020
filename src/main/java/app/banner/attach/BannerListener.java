package app.banner.attach;

import app.ads.BaseAd;
import app.ads.selection.AdSelector;

/**
 * banner 结合 AdPool 事件的分发适配接口
 */
public interface BannerListener extends AdSelector.SelectorListener {
    /**
     * banner 事件分发函数
     *
     * @param ad 展示的 banner
     */
    void onBannerEvent(BaseAd ad);

    /**
     * Called for each pool listener after the banner holder is cleared.
     */
    void onBannerClosed();
}
