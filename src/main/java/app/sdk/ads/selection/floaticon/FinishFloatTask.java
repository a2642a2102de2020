/*
 * Runs the float refresh for one activity: floats shown there are closed first, then the
 * controller shows a ready float or starts loading.
 */
package app.sdk.ads.selection.floaticon;

import android.app.Activity;

import app.ad.cache.AdFactoryRegistry;

/**
 * 实现 关闭 activity 中的浮窗后重新尝试展示
 */
public final class FinishFloatTask implements Runnable {

    private final Activity activity;

    public FinishFloatTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdFactoryRegistry.getFloatController().clearActivity(activity);
        AdFactoryRegistry.getFloatController().tryShowAd(activity);
    }
}
