/*
 * Keeps one ActivityState per live activity from lifecycle callbacks. Create adds a fresh state.
 * Resume marks it running and runs its queued tasks through ActivityTaskRunner. Pause clears the
 * flag through ResetFlagCallback, and destroy drops the state. An activity created before this
 * tracker was registered has no state, so its callbacks do nothing.
 */
package app.ads.core;

import android.app.Activity;
import android.os.Bundle;

import app.agreement.ActivityLifecycleAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** 记录每个 Activity 的状态，在 onResume 时执行其待运行任务 */
public class ActivityTracker extends ActivityLifecycleAdapter {
    public static ActivityTracker instance;
    public final Map<Activity, ActivityState> activityStates = new ConcurrentHashMap<>();

    /**
     * Builds the single tracker lazily, checking again under the class lock so that racing first
     * calls create one.
     */
    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                }
            }
        }
        return instance;
    }

    @Override // app.agreement.ActivityLifecycleAdapter, android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
        this.activityStates.put(activity, new ActivityState());
    }

    @Override // app.agreement.ActivityLifecycleAdapter, android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        // Optional.of accepts null here, so an untracked activity gives an empty Optional and no
        // tasks run.
        Optional.of(this.activityStates.get(activity)).ifPresent(new ActivityTaskRunner(activity));
    }

    @Override // app.agreement.ActivityLifecycleAdapter, android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
        Optional.of(this.activityStates.get(activity)).ifPresent(ResetFlagCallback.INSTANCE);
    }

    @Override // app.agreement.ActivityLifecycleAdapter, android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
        // A destroyed activity never resumes, so its state and pending tasks are dropped.
        this.activityStates.remove(activity);
    }

    public static class ActivityState {
        /**
         * Tasks waiting for the next resume; ActivityTaskRunner runs them and then removes them.
         */
        public List<Runnable> pendingTasks;
        /**
         * True from resume until pause.
         */
        public boolean isRunning;

        public ActivityState() {
            this.pendingTasks = new ArrayList<>();
        }
    }
}
