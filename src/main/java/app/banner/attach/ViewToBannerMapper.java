package app.banner.attach;

import android.view.View;

import app.ads.BannerAdView;
import app.ads.core.fn.Mapper;

/**
 * 实现 View 如果是 BannerAdView 类就返回，否则返回 null
 */
public final class ViewToBannerMapper implements Mapper {
    private final View view;

    public ViewToBannerMapper(View view) {
        this.view = view;
    }

    /**
     * Returns the view held by this mapper, not the argument, when the argument is a BannerAdView.
     * Any other input gives null.
     */
    @Override
    public BannerAdView apply(Object o) {
        return (o instanceof BannerAdView) ? ((BannerAdView) view) : null;
    }
}
