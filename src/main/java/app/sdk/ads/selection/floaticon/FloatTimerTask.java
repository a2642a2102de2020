/*
 * When run, refreshes floats on the main thread for its activity, provided the activity is still
 * reachable and neither finishing nor destroyed.
 */
package app.sdk.ads.selection.floaticon;

import android.app.Activity;

import app.ads.core.Optional;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

/**
 * 实现 FeedAd 预加载计时结束触发
 */
public class FloatTimerTask extends TimerTask {
    public static final int INVALID_ID;
    /**
     * Held weakly so a pending timer does not keep a closed activity in memory.
     */
    private final WeakReference<Activity> activityRef;

    static {
        INVALID_ID = 0;
    }

    public FloatTimerTask(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void run() {
        Optional.of(activityRef.get())
                .map(ActivityAliveFilter.INSTANCE)
                .ifPresent(FloatStartHandler.INSTANCE);
    }
}
