/*
 * Holds one activity's banner pool state: the holder that banners are added to, which starts
 * empty, and the listener handed to banner loads.
 */
package app.banner.attach;

import android.widget.FrameLayout;

import app.ads.selection.AdPool;
import app.ads.core.Optional;

/**
 * 实现 用于控制banner layout 对外开放的 state
 */
public class ControllerState implements AdPool.PoolConfig {
    public final Optional<FrameLayout> layoutHolder = new Optional<FrameLayout>();
    public final BannerController.ActivityListener listener;

    public ControllerState(BannerController.ActivityListener listener) {
        this.listener = listener;
    }
}
