/*
 * STAND-IN for the mediation ad SDK's full-screen interstitial ad
 * (com.xiaomi.ad.mediation.fullscreeninterstitial): not the SDK. showAd puts a plain full-screen
 * view over the activity's window (image, title, description, a close button tagged
 * MMAdStandIn.TAG_CLOSE) and reports shown; its close button removes it and reports closed.
 */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.xiaomi.ad.mediation.MMAdStandIn;

/**
 * Puts a plain view built from the placement id over the activity's window, where the real SDK
 * shows the ad creative it loaded.
 */
public class MMFullScreenInterstitialAd {
    private final String placementId;
    private FullScreenInterstitialAdInteractionListener listener;
    private LinearLayout screen;

    MMFullScreenInterstitialAd(String placementId) {
        this.placementId = placementId;
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        final FullScreenInterstitialAdInteractionListener l = listener;
        final MMFullScreenInterstitialAd self = this;
        screen = MMAdStandIn.showFullScreen(activity, placementId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                l.onAdClicked(self);
            }
        });
        if (screen == null) {
            MMAdStandIn.post(new Runnable() {
                @Override
                public void run() {
                    l.onAdRenderFail(self, MMAdStandIn.ERROR_RENDER, "activity is gone");
                }
            }, 0);
            return;
        }
        MMAdStandIn.button(screen, "Close", MMAdStandIn.TAG_CLOSE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDestroy();
                l.onAdClosed(self);
            }
        });
        MMAdStandIn.post(new Runnable() {
            @Override
            public void run() {
                l.onAdShown(self);
            }
        }, 0);
    }

    public void onDestroy() {
        MMAdStandIn.remove(screen);
        screen = null;
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message);
    }
}
