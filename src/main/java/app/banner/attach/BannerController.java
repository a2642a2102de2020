package app.banner.attach;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ads.BannerAdView;
import app.ads.BaseAd;
import app.ad.cache.AdConfigManager;
import app.ad.cache.AdFactoryRegistry;
import app.ad.core.AdError;
import ad.listener.BannerEventListener;
import app.ads.selection.AdPool;
import app.ads.stats.StatsManager;
import f.c.d.dialog.DialogUtils;
import app.ads.core.Optional;

/**
 * 实现 控制 layout 的显示，加载 BannerAd
 */
public class BannerController extends AdPool<BannerAdView, BannerListener, ControllerState> {

    /**
     * Each activity's pool state holds its own listener, which is bound to that activity.
     */
    @Override
    public ControllerState createParam(Activity key) {
        return new ControllerState(new ActivityListener(key));
    }

    /**
     * 向 banner layout 中添加新的 {@link BannerAdView}
     *
     * @param activity 目标 {@link Activity }
     * @param banner   新的待添加的 {@link BannerAdView}
     * @return 是否成功添加
     */
    public boolean showBanner(Activity activity, BannerAdView banner) {
        // A null banner returns false and leaves the layout untouched.
        if (banner != null) {
            FrameLayout.LayoutParams lp;
            // Falls back to full width and content height. An existing params object must be a
            // FrameLayout.LayoutParams or the cast throws.
            if (banner.getLayoutParams() == null) {
                lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                lp = (FrameLayout.LayoutParams) banner.getLayoutParams();
            }
            // If no holder is set, nothing is added, yet the method still returns true.
            Optional<FrameLayout> layoutHolder = getPool(activity).param.layoutHolder;
            layoutHolder.ifPresent(new AddToLayoutConsumer(banner, lp));
            return true;
        }
        return false;
    }

    /**
     * Shows a ready banner in the activity's holder in place of the one shown, else hides the
     * holder; then loads the banners that are not ready (their load shows one through the
     * listener). Needs the holder set.
     *
     * @param activity 目标 {@link Activity }
     */
    public void showBanner(Activity activity) {
        PoolBucket<BannerAdView, BannerListener, ControllerState> state = getPool(activity);
        Object o = state.param.layoutHolder.value;
        if (o != null) {
            // The holder keeps one banner: without this a second show stacks another on top.
            removeBanner(activity, false);
            BannerAdView ad = selectAd(state.ads, null);
            if (!showBanner(activity, ad)) {
                ((FrameLayout) o).setVisibility(View.GONE);
            }
            DialogUtils.forEachItem(state.ads.keySet(), new LoadOtherBannerConsumer(ad, state));
        }
    }

    /**
     * 移除当前 {@link Activity} 中存在的 banner layout 中的 {@link BannerAdView}
     *
     * @param activity 移除banner需要关联的 {@link Activity}
     */
    public void removeBanner(Activity activity, boolean keepTimer) {
        // Removal is a no-op when the activity has no layout holder.
        PoolBucket<BannerAdView, BannerListener, ControllerState> state = getPool(activity);
        state.param.layoutHolder
                .ifPresent(new RemoveAllConsumer(keepTimer, state));
    }

    /**
     * 获取当前 banner layout 状态
     *
     * @param activity 目标 {@link Activity }
     * @return banner 是否显示
     */
    public boolean isBannerShown(Activity activity) {
        // The result is false when no holder exists. Otherwise it reports View.isShown, which also
        // depends on the ancestors' visibility.
        return getPool(activity).param.layoutHolder.map(View::isShown).orElse(Boolean.FALSE);
    }

    /**
     * 刷新 banner
     *
     * @param activity 用于刷新广告展示的 {@link Activity}
     */
    public void reloadBanner(Activity activity) {
        PoolBucket<BannerAdView, BannerListener, ControllerState> state = getPool(activity);
        // Nothing happens unless a holder is present.
        Object o = state.param.layoutHolder.value;
        if (o != null) {
            FrameLayout layout = (FrameLayout) o;
            // The old banner is cleared without resetting the fetch timer.
            removeBanner(activity, false);

            // A fresh pool lookup is made here. selectAd may return null, in which case showBanner
            // fails and the holder stays hidden.
            BannerAdView ad = (BannerAdView) selectAd(getPool(activity).ads, null);
            if (!showBanner(activity, ad)) {
                layout.setVisibility(View.GONE);
            }
            // Every banner except the one selected, and except any that is already ready, starts
            // loading with this activity's show listener.
            DialogUtils.forEachItem(state.ads.keySet(), new LoadOtherBannerConsumer(ad, state));
        }
    }


    /**
     * The banner adapters call onAdLoaded (add the banner if none is shown) and onAdClick.
     */
    public static class ActivityListener implements BannerEventListener {
        public final Activity activity;

        public ActivityListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onAdEvent(BaseAd ad, AdError error) {
            ad.getPlacementId();
            error.toString();
        }

        /**
         * The banner is added only if none is visible yet, which keeps a second load from
         * replacing the one on screen.
         */
        @Override
        public void onAdLoaded(BaseAd ad) {
            ad.getPlacementId();
            if (!AdFactoryRegistry.getBannerController().isBannerShown(activity) && ad instanceof BannerAdView) {
                AdFactoryRegistry.getBannerController().showBanner(activity, ((BannerAdView) ad));
            }
        }

        @Override
        public void onAdShow(BaseAd ad) {
            ad.getPlacementId();
        }

        @Override
        public void onAdClose(BaseAd ad) {
            ad.getPlacementId();
        }

        /**
         * A click restarts the shared fetch timer and notifies every listener in the activity's
         * banner pool.
         */
        @Override
        public void onAdClick(BaseAd ad) {
            ad.getPlacementId();
            StatsManager.getInstance().onEvent("c_Banner");
            AdConfigManager.lastFetchMillis = System.currentTimeMillis();
            DialogUtils.forEachItem(AdFactoryRegistry.getBannerController().getPool(activity).listeners, new ListenerDispatcher(ad));
        }
    }


}
