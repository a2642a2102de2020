/*
 * Clears the isRunning flag of an ActivityState; ActivityTracker applies this shared instance when
 * a tracked activity pauses.
 */
package app.ads.core;

import app.ads.core.fn.Consumer;

public final class ResetFlagCallback implements Consumer {
    public static final ResetFlagCallback INSTANCE = new ResetFlagCallback();

    @Override // app.ads.core.fn.Consumer
    public final void accept(Object obj) {
        ActivityTracker.ActivityState activityState = (ActivityTracker.ActivityState) obj;
        activityState.isRunning = false;
    }
}
