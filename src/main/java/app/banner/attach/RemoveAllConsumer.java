/*
 * Clears a banner holder: every child view is removed, the holder is hidden, and every listener in
 * the pool is told the banner closed.
 */
package app.banner.attach;

import android.view.View;
import android.view.ViewGroup;

import app.ad.cache.AdConfigManager;
import app.ads.selection.AdPool;
import f.c.d.dialog.DialogUtils;
import app.ads.core.fn.Consumer;

/**
 * 实现 移除所有已经展示的 view 的回调函数
 */
public final class RemoveAllConsumer implements Consumer {
    private final boolean keepTimer;
    private final AdPool.PoolBucket state;

    public RemoveAllConsumer(boolean keepTimer, AdPool.PoolBucket state) {
        this.keepTimer = keepTimer;
        this.state = state;
    }

    @Override
    public void accept(Object o) {
        ((ViewGroup) o).removeAllViews();
        ((ViewGroup) o).setVisibility(View.GONE);
        // When keepTimer is true the shared fetch timestamp is set to now, restarting that timer
        // the same way a banner click does.
        if (keepTimer) {
            AdConfigManager.lastFetchMillis = System.currentTimeMillis();
        }
        DialogUtils.forEachItem(state.listeners, listener -> ((BannerListener) listener).onBannerClosed());
    }

}
