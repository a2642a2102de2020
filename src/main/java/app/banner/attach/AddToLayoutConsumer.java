/*
 * Moves one banner into the holder given to accept: detaches it from any ViewGroup parent, adds it
 * with the stored params, shows the holder and logs a show event.
 */
package app.banner.attach;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ads.BannerAdView;
import app.ads.stats.StatsManager;
import app.ads.core.Optional;
import app.ads.core.fn.Consumer;

/**
 * 实现 添加到 layout holder 的回调函数
 */
public final class AddToLayoutConsumer implements Consumer {
    private final BannerAdView banner;
    private final FrameLayout.LayoutParams params;

    public AddToLayoutConsumer(BannerAdView banner, FrameLayout.LayoutParams params) {
        this.banner = banner;
        this.params = params;
    }

    /**
     * The argument must be a ViewGroup; the old parent is cleared first because Android rejects
     * adding a view that still has a parent.
     */
    @Override
    public void accept(Object o) {
        // 先从原有的父布局中移除
        Optional.of(banner.getParent()).map(ViewGroupFilter.INSTANCE)
                .ifPresent(parent -> ((ViewGroup) parent).removeView(banner));
        ((ViewGroup) o).addView(banner, params);
        banner.getPlacementId();
        ((ViewGroup) o).setVisibility(View.VISIBLE);
        StatsManager.getInstance().onEvent("s_Banner");
    }
}
