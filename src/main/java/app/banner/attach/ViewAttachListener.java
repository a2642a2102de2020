package app.banner.attach;

import android.view.View;

import app.ads.BannerAd2;
import app.ads.core.Optional;

/**
 * 实现 BannerAd2 从窗口移除时的回调函数
 */
public class ViewAttachListener implements View.OnAttachStateChangeListener {

    private final BannerAd2 banner;

    /**
     * The controller argument is not stored. Only the banner is kept.
     */
    public ViewAttachListener(BannerController controller, BannerAd2 banner) {
        this.banner = banner;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // The attach event is ignored, and only detaches that come from a BannerAd2 view are
        // handled.
        Optional.of(v).map(new ViewToBannerMapper(v)).ifPresent(new OnDetachHandler(banner));
    }
}
