/*
 * Ties one activity's lifecycle to an interstitial controller. Each callback matches the activity
 * by comparing its canonical class name with the stored name. Pausing or resuming that activity
 * calls into the video view only for a video ad whose playing flag is in the opposite state.
 * Destroying it tears the controller down, and the other callbacks do nothing.
 */
package ad.interstitial.impl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

public class ActivityLifecycleWatcher implements Application.ActivityLifecycleCallbacks {

    public final InterstitialUIController uiController;
    public final String activityName;

    public ActivityLifecycleWatcher(InterstitialUIController uiController, String activityName) {
        this.uiController = uiController;
        this.activityName = activityName;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // TextUtils.equals treats two nulls as equal, and getCanonicalName returns null for
        // anonymous or local classes, so a null activityName matches such activities.
        if (TextUtils.equals(activityName, activity.getClass().getCanonicalName())) {
            uiController.destroy();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (TextUtils.equals(activityName, activity.getClass().getCanonicalName())) {
            // Acts only while videoPlaying is true, the flag the video callbacks set on start or
            // resume and clear on pause or end.
            if (uiController.videoView != null && uiController.videoPlaying && uiController.adData.isVideoAd()) {
                uiController.videoView.h();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (TextUtils.equals(activityName, activity.getClass().getCanonicalName())) {
            // Mirror of the pause branch: it acts only when videoPlaying is false, for example
            // after a pause or the video's end cleared it.
            if (uiController.videoView != null && !uiController.videoPlaying && uiController.adData.isVideoAd()) {
                uiController.videoView.j();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

}
