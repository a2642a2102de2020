package ads.inters.listener;

import android.app.Activity;

import app.ads.BaseAd;
import app.ads.InterstitialAdView;
import app.ad.cache.AdConfigManager;
import app.ad.cache.AdFactoryRegistry;
import app.ad.core.AdError;
import ad.listener.CloseListener;
import app.ads.selection.AdPool;
import app.sdk.common.analytics.Analytics;
import app.ads.core.AsyncExecutor;
import app.ads.core.RandomUtils;
import f.c.d.dialog.DialogUtils;

/**
 * Interstitial pool that keeps one session per activity and reloads ads on a timer and after
 * dismissal.
 */
public class InterAdManager extends AdPool
{
    @Override
    public AdPool.PoolConfig createParam(final Activity activity) {
        // Periodically retries loading the ads of this activity.
        AsyncExecutor.scheduleTimer(new InterTimeoutTask(this, activity), 15000L, RandomUtils.randomLong(15000L, 30000L));
        return new InterAdSession(new InterAdListener(activity));
    }
    
    /**
     * Starts loading every interstitial in the activity's pool that is not ready.
     */
    public void loadPendingAds(final Activity activity) {
        final AdPool.PoolBucket<InterstitialAdView, InterAdCallbacks, InterAdSession> pool = this.getPool(activity);
        DialogUtils.forEachItem(pool.ads.keySet(), new InterLoadConsumer(pool));
    }
    
    /**
     * Per-activity interstitial listener that reports analytics and notifies the game script.
     */
    public static class InterAdListener implements CloseListener
    {
        public final Activity activity;
        
        public InterAdListener(final Activity activity) {
            this.activity = activity;
        }
        
        @Override
        public void onAdClose(final BaseAd baseAd) {
            baseAd.getPlacementId();
            Analytics.getInstance().onEvent("c_Interstitial");
        }
        
        public void onAdDismissed(final BaseAd baseAd) {
            baseAd.getPlacementId();
            Analytics.getInstance().onEvent("dm_inters");
            // Records the dismissal time in a shared field of AdConfigManager.
            AdConfigManager.lastRetryMillis = System.currentTimeMillis();
            // Reloads at once only when auto-load is on for this activity; otherwise the timer
            // reloads later.
            if (AdFactoryRegistry.getInterstitialManager().isAutoLoad(this.activity)) {
                AdFactoryRegistry.getInterstitialManager().loadPendingAds(this.activity);
            }
            // The game is told the ad was watched only after the reload has been requested.
            DialogUtils.forEachItem(AdFactoryRegistry.getInterstitialManager().getPool(this.activity).listeners, InterLookedCallback.INSTANCE);
        }
        
        @Override
        public void onAdEvent(final BaseAd baseAd, final AdError adError) {
            baseAd.getPlacementId();
            adError.toString();
            // Any ad error reports a failed initialisation to every listener of the pool.
            DialogUtils.forEachItem(AdFactoryRegistry.getInterstitialManager().getPool(this.activity).listeners, InterInitCallback.INSTANCE);
        }
        
        @Override
        public void onAdShow(final BaseAd baseAd) {
            baseAd.getPlacementId();
        }
    }
}
