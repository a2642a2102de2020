/*
 * Timer task scheduled by RewardAdManager.createParam; each run reloads the reward videos of one
 * activity that are not ready.
 */
package ads.reward.listener;

import android.app.Activity;

import java.util.TimerTask;

public class RewardReloadTask extends TimerTask
{
    public final Activity activity;
    public final RewardAdManager manager;
    
    public RewardReloadTask(final RewardAdManager manager, final Activity activity) {
        super();
        this.manager = manager;
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // Once the activity is null, finishing or destroyed, each run does nothing.
        if (activity != null && !activity.isFinishing() && !this.activity.isDestroyed()) {
            this.manager.loadAllAds(this.activity);
        }
    }
}
