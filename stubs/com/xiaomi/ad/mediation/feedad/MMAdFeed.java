/*
 * STAND-IN for the mediation ad SDK's feed (self-render) loader (com.xiaomi.ad.mediation.feedad):
 * not the SDK. load keeps isLoading true and posts its answer on the main looper: adCount plain ads
 * made from the placement id, or a load error for an empty placement id.
 */
package com.xiaomi.ad.mediation.feedad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdStandIn;

import java.util.ArrayList;
import java.util.List;

public class MMAdFeed {
    public boolean isLoading;
    private final Activity activity;
    private final String placementId;

    public MMAdFeed(Activity activity, String placementId) {
        this.activity = activity;
        this.placementId = placementId;
    }

    public void onCreate() {
        // nothing to prepare: the stand-in holds no resources
    }

    public void load(final MMAdConfig config, final FeedAdListener listener) {
        isLoading = true;
        MMAdStandIn.post(new Runnable() {
            @Override
            public void run() {
                isLoading = false;
                MMAdError error = MMAdStandIn.loadError(placementId);
                if (error != null) {
                    listener.onFeedAdLoadError(error);
                    return;
                }
                List<MMFeedAd> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, config.adCount); i++) {
                    ads.add(new MMFeedAd(activity, placementId));
                }
                listener.onFeedAdLoaded(ads);
            }
        }, 0);
    }

    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> ads);

        void onFeedAdLoadError(MMAdError error);
    }
}
