package app.banner.attach;

import android.view.View;

import app.ads.BannerAdView;
import app.ads.core.Optional;

/**
 * 实现 BannerAdView 从窗口移除时的回调函数
 */
public class ViewAttachListener implements View.OnAttachStateChangeListener {

    private final BannerAdView banner;

    /**
     * The controller argument is not stored. Only the banner is kept.
     */
    public ViewAttachListener(BannerController controller, BannerAdView banner) {
        this.banner = banner;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // The attach event is ignored, and only detaches that come from a BannerAdView view are
        // handled.
        Optional.of(v).map(new ViewToBannerMapper(v)).ifPresent(new OnDetachHandler(banner));
    }
}
