/*
 * Ties float ads to the activity lifecycle through one shared listener: creation fills the
 * activity's pool from the ad config list, start closes any shown float and tries to show one,
 * stop closes shown floats, and destruction clears the pool.
 */
package app.sdk.ads.selection.floaticon;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.ad.cache.AdConfigManager;
import app.ad.cache.AdFactoryRegistry;
import app.agreement.ActivityLifecycleAdapter;
import app.ads.core.Optional;
import app.ads.core.ProcessUtils;

/**
 * 通过 {@link Activity} 生命周期回调管理 {@link FloatController} 的浮窗广告
 */
public class FloatAdApp extends ActivityLifecycleAdapter {
    public static FloatAdApp instance;

    /**
     * Lazily creates the shared instance, checking for null again inside the class lock so
     * concurrent first calls build only one.
     */
    public static FloatAdApp getInstance() {
        if (instance == null) {
            synchronized (FloatAdApp.class) {
                if (instance == null) {
                    instance = new FloatAdApp();
                }
            }
        }

        return instance;
    }

    public void register(Application app) {
        // Callbacks are registered only in the main process, whose name equals the package name;
        // other processes get no float handling.
        if (app.getPackageName().equals(ProcessUtils.getCurrentProcessName(app))) {
            app.registerActivityLifecycleCallbacks(instance);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Optional.of(AdConfigManager.getInstance().getAdConfList())
                .ifPresent(new InitFloatAdList(activity));
    }


    @Override
    public void onActivityDestroyed(Activity activity) {
        AdFactoryRegistry.getFloatController().clearAds(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        AdFactoryRegistry.getFloatController().clearActivity(activity);
        AdFactoryRegistry.getFloatController().tryShowAd(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        AdFactoryRegistry.getFloatController().clearActivity(activity);
    }
}
