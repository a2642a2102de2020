/*
 * STAND-IN for the mediation ad SDK's reward video loader (com.xiaomi.ad.mediation.rewardvideoad):
 * not the SDK. load posts its answer on the main looper: one plain video ad made from the placement
 * id, or a load error for an empty placement id.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdStandIn;

public class MMAdRewardVideo {
    private final String placementId;

    public MMAdRewardVideo(Activity activity, String placementId) {
        this.placementId = placementId;
    }

    public void onCreate() {
        // nothing to prepare: the stand-in holds no resources
    }

    public void load(MMAdConfig config, final RewardVideoAdListener listener) {
        MMAdStandIn.post(new Runnable() {
            @Override
            public void run() {
                MMAdError error = MMAdStandIn.loadError(placementId);
                if (error != null) {
                    listener.onRewardVideoAdLoadError(error);
                } else {
                    listener.onRewardVideoAdLoaded(new MMRewardVideoAd(placementId));
                }
            }
        }, 0);
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }
}
