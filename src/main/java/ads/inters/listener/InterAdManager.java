/*
 * Keeps one bucket of interstitial ads per activity and reloads them. Creating a bucket's param
 * starts a reload timer and makes an InterAdListener. loadPendingAds loads every ad of the bucket
 * that is not ready. The listener, shared by all ads of that activity, handles clicks, closes and
 * errors. On close it logs analytics, stamps AdConfigManager.lastRetryMillis, reloads when
 * auto-load is on and notifies each bucket listener through InterLookedCallback; on errors it
 * notifies them through InterInitCallback.
 */
package ads.inters.listener;

import android.app.Activity;

import app.ads.BaseAd;
import app.ads.InterstitialAdView;
import app.ad.cache.AdConfigManager;
import app.ad.cache.AdFactoryRegistry;
import app.ad.core.AdError;
import ad.listener.InterstitialEventListener;
import app.ads.selection.AdPool;
import app.ads.stats.StatsManager;
import app.ads.core.AsyncExecutor;
import app.ads.core.RandomUtils;
import f.c.d.dialog.DialogUtils;

public class InterAdManager extends AdPool<InterstitialAdView, InterAdCallbacks, InterAdSession>
{
    @Override
    public InterAdSession createParam(final Activity activity) {
        // Periodically retries loading the ads of this activity.
        AsyncExecutor.scheduleTimer(new InterReloadTask(this, activity), 15000L, RandomUtils.randomLong(15000L, 30000L));
        return new InterAdSession(new InterAdListener(activity));
    }
    
    /**
     * Walks the keys of the bucket's ads map. InterLoadConsumer skips ads that are already ready,
     * so repeated calls from the timer and the close path only start the loads that are needed.
     */
    public void loadPendingAds(final Activity activity) {
        final AdPool.PoolBucket<InterstitialAdView, InterAdCallbacks, InterAdSession> pool = this.getPool(activity);
        DialogUtils.forEachItem(pool.ads.keySet(), new InterLoadConsumer(pool));
    }
    
    /**
     * Per-activity interstitial listener that reports analytics and notifies the game script.
     * Its bodies sit under the names the adapters call: onAdClick (click), onAdClose (the ad was
     * closed: reload and tell the game), onAdLoadError (error; onAdEvent leads there too).
     */
    public static class InterAdListener implements InterstitialEventListener
    {
        public final Activity activity;
        
        public InterAdListener(final Activity activity) {
            this.activity = activity;
        }
        
        @Override
        public void onAdClick(final BaseAd baseAd) {
            baseAd.getPlacementId();
            StatsManager.getInstance().onEvent("c_Interstitial");
        }
        
        @Override
        public void onAdClose(final BaseAd baseAd) {
            baseAd.getPlacementId();
            StatsManager.getInstance().onEvent("dm_inters");
            AdConfigManager.lastRetryMillis = System.currentTimeMillis();
            // The reload runs only when auto-load is on for this activity.
            if (AdFactoryRegistry.getInterAdManager().isAutoLoad(this.activity)) {
                AdFactoryRegistry.getInterAdManager().loadPendingAds(this.activity);
            }
            // Listeners are notified after the reload starts; InterLookedCallback casts each one
            // to GameV2Activity.
            DialogUtils.forEachItem(AdFactoryRegistry.getInterAdManager().getPool(this.activity).listeners, InterLookedCallback.INSTANCE);
        }
        
        @Override
        public void onAdEvent(final BaseAd baseAd, final AdError adError) {
            onAdLoadError(baseAd, adError);
        }

        public void onAdLoadError(final BaseAd baseAd, final AdError adError) {
            baseAd.getPlacementId();
            adError.toString();
            DialogUtils.forEachItem(AdFactoryRegistry.getInterAdManager().getPool(this.activity).listeners, InterInitCallback.INSTANCE);
        }
        
        @Override
        public void onAdShow(final BaseAd baseAd) {
            baseAd.getPlacementId();
        }
    }
}
