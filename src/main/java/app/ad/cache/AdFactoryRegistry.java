/*
 * Keeps one instance of each of the five ad controllers, keyed by class, plus one overlay
 * FrameLayout per Activity. The static getters create the registry on first use, and its
 * constructor builds all five controllers. Each getter then looks up its controller with
 * getFactory. getContentLayout and getFactory both synchronize on the registry, so
 * getContentLayout adds at most one frame per activity even under concurrent calls.
 */
package app.ad.cache;

import android.app.Activity;
import android.widget.FrameLayout;

import app.ads.BaseAd;
import app.ads.selection.AdSelector;
import app.banner.attach.BannerController;
import app.sdk.ads.selection.floaticon.FloatController;
import ads.inters.listener.InterAdManager;
import ads.nativead.listener.NativeAdManager;
import ads.reward.listener.RewardAdManager;
import app.ads.core.Optional;
import app.ads.core.ReflectiveInstance;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// 统一缓存和管理各种格式广告的功能工厂实例
public class AdFactoryRegistry {
    public static AdFactoryRegistry instance;
    // 存储各种格式广告使用的功能工厂类
    public final Map<Class<? extends AdSelector<? extends BaseAd, ?>>, ReflectiveInstance> factories = new ConcurrentHashMap<>();
    // 每个 Activity 上用于承载广告的布局
    public final Map<Activity, FrameLayout> activityLayouts = new ConcurrentHashMap<>();

    public AdFactoryRegistry() {
        // Only these classes are registered; getFactory throws FactoryAccessException for any
        // other class.
        factories.put(BannerController.class, new ReflectiveInstance(BannerController.class).newDefaultInstance());
        factories.put(InterAdManager.class, new ReflectiveInstance(InterAdManager.class).newDefaultInstance());
        factories.put(NativeAdManager.class, new ReflectiveInstance(NativeAdManager.class).newDefaultInstance());
        factories.put(FloatController.class, new ReflectiveInstance(FloatController.class).newDefaultInstance());
        factories.put(RewardAdManager.class, new ReflectiveInstance(RewardAdManager.class).newDefaultInstance());
    }

    public static BannerController getBannerController() {
        return getRegistry().getFactory(BannerController.class);
    }

    public static FloatController getFloatController() {
        return getRegistry().getFactory(FloatController.class);
    }

    public static InterAdManager getInterAdManager() {
        return getRegistry().getFactory(InterAdManager.class);
    }

    public static NativeAdManager getNativeAdManager() {
        return getRegistry().getFactory(NativeAdManager.class);
    }

    public static RewardAdManager getRewardAdManager() {
        return getRegistry().getFactory(RewardAdManager.class);
    }

    public static AdFactoryRegistry getRegistry() {
        if (instance == null) {
            synchronized (AdFactoryRegistry.class) {
                if (instance == null) {
                    instance = new AdFactoryRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * The first call for an activity adds a full-size FrameLayout to its android.R.id.content view
     * and caches it; later calls return the cached frame. If the content view is missing or not a
     * ViewGroup, null is returned and nothing is cached, so the next call tries again.
     */
    public synchronized FrameLayout getContentLayout(final Activity activity) {
        FrameLayout result = activityLayouts.get(activity);
        if (result == null) {
            result = (FrameLayout) Optional.of(activity.findViewById(android.R.id.content))
                    .map(ViewGroupCaster.INSTANCE)
                    .map(new ContentFrameCreator(this, activity))
                    .orElse(null);
        }
        return result;
    }

    // 获取指定的广告功能工厂类对象
    public synchronized <T extends AdSelector<? extends BaseAd, ?>> T getFactory(Class<T> factoryClass) {
        ReflectiveInstance reflective = factories.get(factoryClass);
        if (reflective == null) {
            throw new FactoryAccessException("Access to unregistered advertising factory , request factoryClass = " + factoryClass);
        }
        return (T) reflective.target;
    }

    public static class FactoryAccessException extends RuntimeException {
        public FactoryAccessException(String cause) {
            super(cause);
        }
    }
}
