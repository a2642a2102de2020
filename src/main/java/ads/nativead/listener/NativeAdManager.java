/*
 * Keeps one bucket of native ads per activity, and all ads of an activity share one
 * NativeAdListener. A close asks every bucket listener, through NativeReloadCallback, to load ads
 * again. A click is counted under c_Native. hasVisibleAds reports whether any ad of the bucket is
 * currently shown.
 */
package ads.nativead.listener;

import android.app.Activity;

import app.ads.BaseAd;
import app.ads.NativeAdView;
import app.ad.cache.AdFactoryRegistry;
import app.ad.core.AdError;
import ad.listener.NativeEventListener;
import app.ads.selection.AdPool;
import app.ads.stats.StatsManager;
import f.c.d.dialog.DialogUtils;

import java.util.HashSet;

public class NativeAdManager extends AdPool<NativeAdView, NativeAdCallbacks, NativeAdHolder>
{
    /**
     * Unlike the interstitial and reward managers, this schedules no reload timer; only the
     * listener is created.
     */
    @Override
    public NativeAdHolder createParam(final Activity activity) {
        return new NativeAdHolder(new NativeAdListener(activity));
    }

    /**
     * Copies the keys into a new HashSet so filtering leaves the pool's map untouched, filters the
     * copy with NativeAdView::isShow and returns true when any entry remains.
     */
    public boolean hasVisibleAds(final Activity activity) {
        final HashSet<NativeAdView> set = new HashSet<NativeAdView>(this.getPool(activity).ads.keySet());
        DialogUtils.filter(set, NativeAdView::isShow);
        return set.size() > 0;
    }

    /**
     * Per-activity native listener; only a click is sent to analytics (the native styles report
     * their click as onAdClick).
     */
    public static class NativeAdListener implements NativeEventListener
    {
        public final Activity activity;

        public NativeAdListener(final Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onAdClose(final BaseAd baseAd) {
            baseAd.getPlacementId();
            // Reload the pool's natives (NativeReloadCallback, 1500 ms later).
            DialogUtils.forEachItem(AdFactoryRegistry.getNativeAdManager().getPool(this.activity).listeners, NativeReloadCallback.INSTANCE);
        }

        @Override
        public void onAdClick(final BaseAd baseAd) {
            baseAd.getPlacementId();
            StatsManager.getInstance().onEvent("c_Native");
        }

        @Override
        public void onAdEvent(final BaseAd baseAd, final AdError adError) {
            baseAd.getPlacementId();
        }

        @Override
        public void onAdShow(final BaseAd baseAd) {
            baseAd.getPlacementId();
        }
    }
}
