/*
 * Timer task scheduled by InterAdManager.createParam; each run reloads the interstitials of one
 * activity that are not ready.
 */
package ads.inters.listener;

import android.app.Activity;

import java.util.TimerTask;

public class InterReloadTask extends TimerTask
{
    public final Activity activity;
    public final InterAdManager manager;
    
    public InterReloadTask(final InterAdManager manager, final Activity activity) {
        super();
        this.manager = manager;
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // Once the activity is null, finishing or destroyed, each run does nothing.
        if (activity != null && !activity.isFinishing() && !this.activity.isDestroyed()) {
            this.manager.loadPendingAds(this.activity);
        }
    }
}
