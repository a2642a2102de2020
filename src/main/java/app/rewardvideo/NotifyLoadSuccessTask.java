/*
 * Runnable passed to ThreadUtil.runOnMainThread once all three reward video resource flags are
 * true. It logs, then calls onAdLoadSuccess on the controller's load listener if one is set.
 */
package app.rewardvideo;

import core.util.Logger;
import com.miui.zeus.mimo.sdk.RewardVideoAd;

import java.util.Objects;

public class NotifyLoadSuccessTask implements Runnable {
    public final RewardVideoController controller;

    public NotifyLoadSuccessTask(RewardVideoController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        Objects.requireNonNull(controller);
        Logger.debug("RewardVideoAdImpl", "notifyLoadSuccess");
        RewardVideoAd.RewardVideoLoadListener listener = controller.loadListener;
        if (listener != null) {
            listener.onAdLoadSuccess();
        }
    }
}
