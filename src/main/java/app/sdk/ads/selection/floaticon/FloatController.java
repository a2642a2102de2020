/*
 * Loads and shows float icon ads per activity on top of the inherited AdPool buckets. tryShowAd
 * shows a ready ad from the activity's pool, or sets the pool's loading flag and starts loads with
 * its FloatListener; that listener's onAdShow then shows a loaded view while the flag is set. On
 * the VIVO channel, closeOtherFloats runs before each show.
 */
package app.sdk.ads.selection.floaticon;

import android.app.Activity;

import app.ads.BaseAd;
import app.ads.FloatIconView;
import app.ad.cache.AdConfigManager;
import app.ad.cache.AdFactoryRegistry;
import app.ad.core.AdError;
import ad.listener.FloatIconEventListener;
import app.ads.selection.AdPool;
import app.ads.selection.AdSelector;
import app.ads.selection.PlacementGroupConsumer;
import app.agreement.GameApplication;
import f.c.d.dialog.DialogUtils;
import app.ads.core.AppConfig;
import app.ads.core.EntryConsumer;
import app.ads.core.Optional;
import app.channel.AdChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 实现 控制浮窗广告的加载与展示
 */
public class FloatController extends AdPool<FloatIconView, AdSelector.SelectorListener, FloatState> {
    /**
     * Matching is by exact class, so subclasses of a listed activity are not blocked.
     */
    public final List<Class<? extends Activity>> blockedActivities = new ArrayList<>();//已经屏蔽float的 Activity
    @Override
    public FloatState createParam ( Activity key) {
        // Each activity's bucket gets its own FloatListener bound to that activity, so load
        // callbacks reach the right pool.
        return new FloatState(new FloatListener(key));
    }


    /**
     * 关闭指定 {@link Activity} 范围内正在展示的 {@link FloatIconView}
     *
     * @param activity 目标 {@link Activity}
     */
    public void clearActivity(Activity activity) {
        // Only floats in this activity's pool that report isShow are closed; the pool keeps all
        // its ads.
        DialogUtils.forEachItem(getPool(activity).ads.keySet(), FloatShowCloser.INSTANCE);
    }


    public void closeOtherFloats(String placementId, FloatIconView floatView) {
        CloseOtherFloat closer = new CloseOtherFloat(floatView);
        // Both blocks lock the controller itself and the inner one re-enters that monitor, so the
        // walk over every activity's pool runs under one lock.
        synchronized (this) {
            EntryConsumer consumer = new PlacementGroupConsumer(placementId, closer);
            synchronized (this) {
                Map<Activity, PoolBucket<FloatIconView, AdSelector.SelectorListener, FloatState>> pools = this.activityPools;
                Objects.requireNonNull(pools, "");
                DialogUtils.forEachItem(pools.entrySet(), consumer::accept);
            }
        }
    }

    /**
     * 展示或加载 {@link FloatIconView}
     *
     * @param activity 目标 {@link Activity}
     */
    public void tryShowAd(Activity activity){
        // -1 表示不展示；否则安装时长超过配置的分钟数后才展示
        long minutes = AdConfigManager.getInstance().getLongConf("d_e_n_f_a_t", 0L);
        // Example: a config of 30 gives 30*60*1000 = 1,800,000 ms, so the ad path runs only once
        // more than that has passed since install; the default 0 needs any elapsed time.
        if (minutes != -1L && System.currentTimeMillis() - AppConfig.getInstallTime() > minutes * 60L * 1000L) {
            // A non-null pick is shown at once; a null pick sends the pool to the load branch.
            FloatIconView ad = (FloatIconView) selectAd(getPool(activity).ads, null);
            if (ad != null) {
                if (GameApplication.getAdPlatform() == AdChannel.VIVO) {
                    closeOtherFloats(ad.getPlacementId(), ad);
                }
                // A ready ad is shown directly, without loading any others.
                ad.api.show();
                ad.getPlacementId();
            } else {
                ((FloatState) getPool(activity).param).loading.set(true);
                FloatListener listener = ((FloatState) getPool(activity).param).listener;
                DialogUtils.forEachItem(getPool(activity).ads.keySet(), new FloatLoader(listener));
            }
        }
    }

    public static class FloatListener implements FloatIconEventListener {
        private final Activity activity;

        public FloatListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onAdEvent(BaseAd ad, AdError error) {
            ad.getPlacementId();
            error.toString();
        }

        /**
         * The load (the float styles report their loaded data as onAdShow): the handler runs only
         * for a FloatIconView while its pool is still loading, and shows it.
         */
        @Override
        public void onAdShow(BaseAd ad) {
            ad.getPlacementId();
            FloatState state = (FloatState) AdFactoryRegistry.getFloatController().getPool(activity).param;
            Optional.of(ad)
                    .map(HasFloatFilter.INSTANCE)
                    .map(new FloatStateFilter(state))
                    .ifPresent(new OnFloatLoadedHandler(state, ad));

        }

        @Override
        public void onAdClose(BaseAd ad) {
            ad.getPlacementId();
        }
    }


}
