/*
 * Wraps a load failure as a Runnable, so RewardVideoController.notifyLoadFailed can be handed to
 * ThreadUtil.runOnMainThread together with its error.
 */
package app.rewardvideo;

import app.error.AdErrorInfo;

public class NotifyLoadFailureTask implements Runnable {
    public final AdErrorInfo error;
    public final RewardVideoController controller;

    public NotifyLoadFailureTask(RewardVideoController controller, AdErrorInfo error) {
        this.controller = controller;
        this.error = error;
    }

    @Override
    public void run() {
        RewardVideoController.notifyLoadFailed(controller, error);
    }
}
