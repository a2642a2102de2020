/*
 * Ties one banner's automatic refresh to the lifecycle of one activity class, matched by canonical
 * class name. A matching resume sets the banner's resumed flag and starts the update cycle. A
 * matching pause clears the flag and drops any pending updateRunnable from the banner's handler. A
 * matching destroy tears the banner down. The other callbacks do nothing.
 */
package app.banner.impl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import core.util.Logger;

/**
 * Banner lifecycle listener
 */

public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    public final BannerAdImpl impl;

    /**
     * Compared with each activity's canonical class name, so every instance of that activity class
     * drives this banner, not just one activity object.
     */
    public final String className;

    public ActivityLifecycleListener(BannerAdImpl bannerImpl, String name) {
        impl = bannerImpl;
        className = name;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (TextUtils.equals(className, activity.getClass().getCanonicalName())) {
            Logger.debug("BannerAdImpl", className + "onActivityResumed");
            impl.resumed = true;
            // The resumed flag is set before the update cycle is started.
            BannerAdImpl.startUpdateAd(impl);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (TextUtils.equals(className, activity.getClass().getCanonicalName())) {
            Logger.debug("BannerAdImpl", className + "onActivityPaused");
            impl.resumed = false;
            // Removing the queued runnable stops scheduled refreshes while the activity is not in
            // the foreground; the next matching resume starts them again.
            impl.handler.removeCallbacks(impl.updateRunnable);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (TextUtils.equals(className, activity.getClass().getCanonicalName())) {
            impl.destroy();
        }
    }
}
