package app.banner.attach;

import com.obvavo.ads.R;

import app.ads.BannerAdView;
import app.ads.core.Optional;
import app.ads.core.fn.Consumer;

/**
 * 实现 view detach 时递减展示计数的回调函数
 */
public final class OnDetachHandler implements Consumer {
    private final BannerAdView banner;

    public OnDetachHandler(BannerAdView banner) {
        this.banner = banner;
    }

    /**
     * Runs when a banner detaches from its window. It lowers the banner's stored attach count by
     * one.
     */
    @Override
    public void accept(Object o) {
        BannerAdView ad = ((BannerAdView) o);
        // A missing tag or a non-Integer tag leaves the Optional empty, so nothing is decremented
        // and nothing is refreshed.
        Optional maxRemain = Optional.of(ad.getTag(R.id.attach_to_window_count_tag))
                .map(IntegerFilter.INSTANCE).map(new TagDecrementer(ad));
        // The detached ad is passed first and the controller-side banner second, which matches the
        // RefreshOnZeroConsumer constructor order.
        maxRemain.ifPresent(new RefreshOnZeroConsumer(ad, banner));
    }

}
