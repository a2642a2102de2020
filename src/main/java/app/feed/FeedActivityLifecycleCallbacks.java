/*
 * Ties a FeedUIController to one activity class, matched by canonical name. Pause and resume call
 * h and j on the video view, but only for ads that have video. Destruction calls release, which
 * also unregisters these callbacks.
 */
package app.feed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

public class FeedActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final FeedUIController uiController;
    public final String activityName;

    public FeedActivityLifecycleCallbacks(FeedUIController uiController, String activityName) {
        this.uiController = uiController;
        this.activityName = activityName;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Matching is by class name, so any instance of that activity class triggers this.
        // TextUtils.equals also tolerates a null canonical name.
        if (TextUtils.equals(activityName, activity.getClass().getCanonicalName())) {
            if (uiController.videoView != null && uiController.ad.hasVideo()) {
                uiController.videoView.h();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (TextUtils.equals(activityName, activity.getClass().getCanonicalName())) {
            if (uiController.videoView != null && uiController.ad.hasVideo()) {
                uiController.videoView.j();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // release unregisters this object from the application, so no callbacks arrive after the
        // matching activity is destroyed.
        if (TextUtils.equals(activityName, activity.getClass().getCanonicalName())) {
            uiController.release();
        }
    }
}
