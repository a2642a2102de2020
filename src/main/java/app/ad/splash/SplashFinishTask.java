package app.ad.splash;

import android.app.Activity;

/**
 * Closes a splash activity (cold or hot start) when posted to run later.
 */
public final class SplashFinishTask implements Runnable {
  public final Activity activity;

  @Override
  public final void run() {
    // Skips finish when the activity is already closing or gone, so a late run does nothing.
    if (!activity.isFinishing() && !activity.isDestroyed()) {
      activity.finish();
    }
  }

  public SplashFinishTask(Activity activity) {
    this.activity = activity;
  }
}
