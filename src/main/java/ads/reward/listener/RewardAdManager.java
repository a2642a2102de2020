/*
 * Runs rewarded videos per activity bucket. showReward enforces a minimum gap since
 * AdConfigManager.lastLoadMillis, then either shows an ad picked by selectAd or queues the show
 * and starts loading. The shared RewardAdListener reloads after a close and replays a queued show
 * once an ad loads. It reports results to each bucket listener through consumers that pass the
 * bucket's rewardGranted flag to runWhenReady. RewardSession holds both flags and the listener.
 */
package ads.reward.listener;

import android.app.Activity;

import app.ads.BaseAd;
import app.ads.RewardVideoAdView;
import app.ad.cache.AdConfigManager;
import app.ad.cache.AdFactoryRegistry;
import app.ad.core.AdError;
import ad.listener.RewardVideoEventListener;
import app.ads.selection.AdPool;
import app.ads.stats.StatsManager;
import app.ads.core.AsyncExecutor;
import app.ads.core.RandomUtils;
import f.c.d.dialog.DialogUtils;

import java.util.concurrent.TimeUnit;

public class RewardAdManager extends AdPool<RewardVideoAdView, RewardCallbacks, RewardSession>
{
    /**
     * Returns whether hasAds found an ad before any loading started. When none was found it also
     * starts loading, so this call returns false and a later call may return true.
     */
    public boolean hasReadyAd(final Activity activity) {
        final boolean ready = super.hasAds(activity);
        if (!ready) {
            this.loadAllAds(activity);
        }
        return ready;
    }
    
    /**
     * Each call schedules its own RewardReloadTask for this activity.
     */
    @Override
    public RewardSession createParam(final Activity activity) {
        // Periodically retries loading the ads of this activity.
        AsyncExecutor.scheduleTimer(new RewardReloadTask(this, activity), 15000L, RandomUtils.randomLong(15000L, 30000L));
        return new RewardSession(new RewardAdListener(activity));
    }
    
    /**
     * Ready ads are skipped and the rest get the session listener and start loading. The callers
     * are the timer task, RewardLoadTask, hasReadyAd and showReward.
     */
    public void loadAllAds(final Activity activity) {
        final AdPool.PoolBucket<RewardVideoAdView, RewardCallbacks, RewardSession> pool = this.getPool(activity);
        DialogUtils.forEachItem(pool.ads.keySet(), new RewardLoadConsumer(pool));
    }
    
    public void showReward(final Activity activity) {
        final long currentTimeMillis = System.currentTimeMillis();
        final AdPool.PoolBucket<RewardVideoAdView, RewardCallbacks, RewardSession> pool = this.getPool(activity);
        // Example: with showRewardIntervalTime at 3000 and lastLoadMillis 1200 ms ago, elapsed is
        // 1200, which is below 3000, so every listener gets runWhenReady(false) and nothing is
        // shown; at 3500 ms the show goes ahead. When isAdBlocked is true the gap is fixed at 3000
        // ms.
        final long elapsed = currentTimeMillis - AdConfigManager.lastLoadMillis;
        final AdConfigManager config = AdConfigManager.getInstance();
        // Shown too soon after the previous one: report the current reward state instead.
        if (elapsed < (config.isAdBlocked() ? 3000L : config.getLongConf("showRewardIntervalTime", 3000L))) {
            final AdConfigManager intervalConfig = AdConfigManager.getInstance();
            if (!intervalConfig.isAdBlocked()) {
                intervalConfig.getLongConf("showRewardIntervalTime", 3000L);
            }
            pool.param.rewardGranted = false;
            DialogUtils.forEachItem(pool.listeners, new RewardRetryConsumer(pool));
            return;
        }
        // A null pick sends the request to the pending path below instead of showing an ad.
        final RewardVideoAdView rewardVideoAdView = this.selectAd(this.getPool(activity).ads, null);
        if (rewardVideoAdView != null) {
            // The flag is reset before each show; the close and error paths read it for this show.
            pool.param.rewardGranted = false;
            rewardVideoAdView.api.show();
        }
        else {
            // No ad ready yet: show once loading completes.
            pool.param.showPending = true;
            this.loadAllAds(activity);
        }
    }
    
    /**
     * Per-activity reward listener for analytics, reloads, deferred shows and reward results.
     * The reward adapter calls handleClick, handleClose, handleLoadError and handleLoaded.
     */
    public static class RewardAdListener implements RewardVideoEventListener
    {
        public final Activity activity;
        
        public RewardAdListener(final Activity activity) {
            this.activity = activity;
        }
        
        @Override
        public void onAdClose(final BaseAd baseAd) {
            baseAd.getPlacementId();
        }

        @Override
        public void onAdShow(final BaseAd baseAd) {
            baseAd.getPlacementId();
        }

        public void handleClick(final BaseAd baseAd) {
            baseAd.getPlacementId();
            StatsManager.getInstance().onEvent("c_reward");
        }
        
        @Override
        public void onAdEvent(final BaseAd baseAd, final AdError adError) {
            handleLoadError(baseAd, adError);
        }

        /**
         * Every error, including those routed from onAdEvent, reports the current rewardGranted
         * value to each listener through RewardErrorConsumer.
         */
        public void handleLoadError(final BaseAd baseAd, final AdError adError) {
            final AdPool.PoolBucket<RewardVideoAdView, RewardCallbacks, RewardSession> pool = AdFactoryRegistry.getRewardAdManager().getPool(this.activity);
            DialogUtils.forEachItem(pool.listeners, new RewardErrorConsumer(pool));
        }
        
        public void handleClose(final BaseAd baseAd) {
            baseAd.getPlacementId();
            // The reload runs 2000 ms later on AsyncExecutor's scheduled executor; ensureExecutor
            // runs first so the static executor field is set before use.
            if (AdFactoryRegistry.getRewardAdManager().isAutoLoad(this.activity)) {
                final RewardLoadTask rewardLoadTask = new RewardLoadTask(this);
                AsyncExecutor.ensureExecutor();
                AsyncExecutor.executor.schedule(rewardLoadTask, 2000L, TimeUnit.MILLISECONDS);
            }
            final AdPool.PoolBucket<RewardVideoAdView, RewardCallbacks, RewardSession> pool = AdFactoryRegistry.getRewardAdManager().getPool(this.activity);
            // Without a granted reward, each listener gets runWhenReady(false) through
            // RewardCloseConsumer; with one, no call is made here.
            if (!pool.param.rewardGranted) {
                DialogUtils.forEachItem(pool.listeners, RewardCloseConsumer.INSTANCE);
            }
        }
        
        public void handleLoaded(final BaseAd baseAd) {
            baseAd.getPlacementId();
            // The flag is cleared, then the queued show is attempted again, so it runs once; a show
            // that still finds no ready ad queues itself again.
            if (AdFactoryRegistry.getRewardAdManager().getPool(this.activity).param.showPending) {
                AdFactoryRegistry.getRewardAdManager().getPool(this.activity).param.showPending = false;
                AdFactoryRegistry.getRewardAdManager().showReward(this.activity);
            }
        }
    }
}
