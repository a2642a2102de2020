/*
 * Receives the reward video fetch result. An error goes straight to notifyLoadFailed on the
 * calling thread. A result list is handed to a RewardVideoResultTask on
 * ThreadPools.scheduledExecutor, where the resource checks and downloads run.
 */
package app.rewardvideo;

import dispatch.AdResponseCallback;
import adsdk.internal.core.runtime.impl.fetch.model.AdData;
import core.util.ThreadPools;
import app.error.AdErrorInfo;

import java.util.List;
import java.util.Objects;

public class RewardVideoLoadCallback implements AdResponseCallback {
    public final RewardVideoController controller;

    public RewardVideoLoadCallback(RewardVideoController controller) {
        this.controller = controller;
    }

    @Override
    public void onError(AdErrorInfo error) {
        RewardVideoController.notifyLoadFailed(this.controller, error);
    }

    @Override
    public void onSuccess(List<AdData> result) {
        Objects.requireNonNull(controller);
        ThreadPools.scheduledExecutor.submit(new RewardVideoResultTask(controller, result));
    }
}
