/*
 * STAND-IN for the mediation ad SDK's reward video ad (com.xiaomi.ad.mediation.rewardvideoad): not
 * the SDK. showAd puts a plain full-screen view over the activity's window and reports shown; the
 * "video" plays for MMAdStandIn.VIDEO_MILLIS on the main looper, then reports video complete and
 * the reward and offers a close button (tag MMAdStandIn.TAG_CLOSE: closed). While it plays, the
 * skip button (tag MMAdStandIn.TAG_SKIP) ends it without reward: video skipped.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdStandIn;

/**
 * The "video" is a plain view built from the placement id, which ends after the fixed
 * MMAdStandIn.VIDEO_MILLIS on the main looper, where the real SDK plays the video it loaded for
 * that video's own length.
 */
public class MMRewardVideoAd {
    private final String placementId;
    private RewardVideoAdInteractionListener listener;
    private LinearLayout screen;
    private boolean playing;

    MMRewardVideoAd(String placementId) {
        this.placementId = placementId;
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        final RewardVideoAdInteractionListener l = listener;
        final MMRewardVideoAd self = this;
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
                    l.onAdError(self, new MMAdError(MMAdStandIn.ERROR_RENDER, "activity is gone"));
                }
            }, 0);
            return;
        }
        playing = true;
        final View skip = MMAdStandIn.button(screen, "Skip", MMAdStandIn.TAG_SKIP, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playing) {
                    playing = false;
                    destroy();
                    l.onAdVideoSkipped(self);
                }
            }
        });
        MMAdStandIn.post(new Runnable() {
            @Override
            public void run() {
                l.onAdShown(self);
            }
        }, 0);
        MMAdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (!playing) {
                    return;
                }
                playing = false;
                l.onAdVideoComplete(self);
                l.onAdReward(self, new MMAdReward());
                final LinearLayout shown = screen;
                if (shown == null) {
                    return;
                }
                shown.removeView(skip);
                MMAdStandIn.button(shown, "Close", MMAdStandIn.TAG_CLOSE, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        destroy();
                        l.onAdClosed(self);
                    }
                });
            }
        }, MMAdStandIn.VIDEO_MILLIS);
    }

    public void destroy() {
        playing = false;
        MMAdStandIn.remove(screen);
        screen = null;
    }

    public interface RewardVideoAdInteractionListener {
        void onAdClicked(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdShown(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);
    }
}
