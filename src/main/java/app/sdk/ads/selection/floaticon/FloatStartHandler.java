/*
 * Takes an Activity and posts a FinishFloatTask for it to the main thread, so the float refresh
 * runs there.
 */
package app.sdk.ads.selection.floaticon;

import android.app.Activity;

import app.ads.core.AsyncExecutor;
import app.ads.core.fn.Consumer;

/**
 * 实现 FeedAd 拉取计时结束的回调函数
 */
public enum FloatStartHandler implements Consumer {
    INSTANCE;

    @Override
    public void accept(Object o) {
        Activity activity = (Activity) o;
        AsyncExecutor.postToMain(new FinishFloatTask(activity));

    }
}
