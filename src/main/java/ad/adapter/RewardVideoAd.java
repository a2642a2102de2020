/*
 * Reward-video adapter in which loadAd, destroy and show each fetch the listener from this ad's
 * RewardVideoAdConfig. If a listener is present, a consumer made for that call sends onAdEvent
 * with NOT_SUPPORT to it as a RewardAdManager.RewardAdListener. No reward or video logic runs, so
 * a caller learns the outcome only through that event, and isReady and isShow always return false.
 * Listeners must be set through getAdApi before these calls, because nothing is queued for later.
 */
package ad.adapter;

import android.app.Activity;
import app.ads.AdType;
import app.ads.AdWrapper;
import app.ads.RewardVideoAdView;
import app.ad.api.RewardVideoAdApi;
import ad.builder.RewardVideoAdConfig;
import app.ads.core.ExtraBundle;
import app.ads.core.Optional;

public class RewardVideoAd extends AdWrapper<RewardVideoAdView, RewardVideoAdConfig, Object, Object> implements RewardVideoAdApi {
    public RewardVideoAd(Activity activity, ExtraBundle extraBundle, RewardVideoAdView rewardVideoAdView) {
        // Each ad gets its own new RewardVideoAdConfig, so listener state is never shared between
        // instances.
        super(activity, extraBundle, rewardVideoAdView, new RewardVideoAdConfig());
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public RewardVideoAdView.RewardVideoAdBuilder getAdApi() {
        // This builder is the same loadConf that loadAd, destroy and show read from.
        return loadConf;
    }

    @Override
    public AdType getAdType() {
        return adRequest.getOrDefault("adType", null);
    }

    @Override
    public String getPlacementId() {
        return adRequest.getOrDefault("ad_placement_id", "");
    }

    @Override
    public void loadAd() {
        Optional<?> listeners = loadConf.listeners;
        RewardVideoLoadCallback callback = new RewardVideoLoadCallback(this);
        Object listener = listeners.value;
        if (listener != null) {
            // Skipped when no listener is set, which leaves the load request with no reply.
            callback.accept(listener);
        }
    }

    @Override
    public void destroy() {
        Optional<?> listeners = loadConf.listeners;
        RewardVideoDestroyCallback callback = new RewardVideoDestroyCallback(this);
        Object listener = listeners.value;
        if (listener != null) {
            callback.accept(listener);
        }
    }

    @Override
    public boolean isShow() {
        return false;
    }

    @Override
    public void show() {
        Optional<?> listeners = loadConf.listeners;
        RewardVideoShowCallback callback = new RewardVideoShowCallback(this);
        Object listener = listeners.value;
        if (listener != null) {
            callback.accept(listener);
        }
    }
}
