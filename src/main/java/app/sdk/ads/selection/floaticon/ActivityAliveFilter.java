/*
 * Returns the given Activity unless it is finishing or destroyed, in which case null drops it from
 * the chain.
 */
package app.sdk.ads.selection.floaticon;

import android.app.Activity;

import app.ads.core.fn.Mapper;

/**
 * 实现 判定 activity 是否存活
 */
public enum ActivityAliveFilter implements Mapper {
    INSTANCE;

    @Override
    public Activity apply(Object o) {
        Activity activity = (Activity) o;
        return (activity.isFinishing() || activity.isDestroyed()) ? null : activity;
    }
}
