/*
 * STAND-IN for the mediation ad SDK's full-screen interstitial loader
 * (com.xiaomi.ad.mediation.fullscreeninterstitial): not the SDK. load posts its answer on the main
 * looper: one plain ad made from the placement id, or a load error for an empty placement id.
 */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdStandIn;

public class MMAdFullScreenInterstitial {
    private final String placementId;

    public MMAdFullScreenInterstitial(Activity activity, String placementId) {
        this.placementId = placementId;
    }

    public void onCreate() {
        // nothing to prepare: the stand-in holds no resources
    }

    public void load(MMAdConfig config, final FullScreenInterstitialAdListener listener) {
        MMAdStandIn.post(new Runnable() {
            @Override
            public void run() {
                MMAdError error = MMAdStandIn.loadError(placementId);
                if (error != null) {
                    listener.onFullScreenInterstitialAdLoadError(error);
                } else {
                    listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd(placementId));
                }
            }
        }, 0);
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }
}
