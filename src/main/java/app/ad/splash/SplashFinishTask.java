package app.ad.splash;

import com.obvavo.ads.component.HotStartSplashAdActivity;

/**
 * Closes the hot-start splash activity when posted to run later.
 */
public final class SplashFinishTask implements Runnable {
  public final HotStartSplashAdActivity activity;

  @Override
  public final void run() {
    HotStartSplashAdActivity activity = this.activity;
    // Skips finish when the activity is already closing or gone, so a late run does nothing.
    if (!activity.isFinishing() && !activity.isDestroyed()) {
      activity.finish();
    }
  }

  public SplashFinishTask(HotStartSplashAdActivity activity) {
    this.activity = activity;
  }
}
