/*
 * Runs the queued tasks of a resumed activity: it marks the state as running, then runs the tasks
 * in list order and removes them.
 */
package app.ads.core;

import android.app.Activity;

import app.ads.core.fn.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

/** 标记 Activity 为运行状态并执行其待运行任务 */
public final class ActivityTaskRunner implements Consumer {
    public final Activity activity;

    public ActivityTaskRunner(Activity activity) {
        this.activity = activity;
    }

    @Override // app.ads.core.fn.Consumer
    public final void accept(Object obj) {
        ActivityTracker.ActivityState activityState = (ActivityTracker.ActivityState) obj;
        activityState.isRunning = true;
        // A copy is run so that tasks which add to pendingTasks leave the loop intact; if a task
        // throws, removeAll is skipped and every copied task stays pending.
        ArrayList arrayList = new ArrayList(activityState.pendingTasks);
        Objects.requireNonNull(arrayList, "");
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((Runnable) it.next()).run();
        }
        activityState.pendingTasks.removeAll(arrayList);
    }
}
