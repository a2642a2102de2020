/*
 * STAND-IN for the mediation ad SDK's banner loader (com.xiaomi.ad.mediation.bannermimo): not the SDK.
 * load keeps isLoading true and posts its answer on the main looper: one plain banner made from the
 * placement id, or a load error for an empty placement id.
 */
package com.xiaomi.ad.mediation.bannermimo;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdStandIn;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {
    public boolean isLoading;
    private final String placementId;

    public MMAdBanner(Activity activity, String placementId) {
        this.placementId = placementId;
    }

    public void onCreate() {
        // nothing to prepare: the stand-in holds no resources
    }

    public void load(final MMAdConfig config, final BannerAdListener listener) {
        isLoading = true;
        MMAdStandIn.post(new Runnable() {
            @Override
            public void run() {
                isLoading = false;
                MMAdError error = MMAdStandIn.loadError(placementId);
                if (error != null) {
                    listener.onBannerAdLoadError(error);
                } else {
                    listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(placementId, config)));
                }
            }
        }, 0);
    }

    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> ads);

        void onBannerAdLoadError(MMAdError error);
    }
}
