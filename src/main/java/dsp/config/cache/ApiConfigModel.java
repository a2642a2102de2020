/*
 * Keeps the current ApiConfig and uses it to start two ad SDKs. The app id comes from the first
 * entry named "tencent" or "bytedance". After an SDK starts, five adapter classes are registered
 * in AdapterRegistry under that name and app id, and an "INIT" action is tracked. A successful
 * config result in a(Object) replaces apiConfig, starts any SDK whose started flag is still false,
 * and queues a ConfigSaveTask to write the config to the cache file. apiConfig must be set before
 * either init method runs, because both iterate its entries.
 */
package dsp.config.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.comm.managers.GDTADManager;
import com.xiaomi.ad.common.network.g_2;
import com.xiaomi.ad.common.util.AndroidUtils;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.internal.loader.TaskCreateInterceptor;
import com.xiaomi.ad.mediation.internal.track.InitAction;
import com.xiaomi.ad.mediation.internal.track.MediationTracker;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.tencent.TencentAdBannerNewAdapter;
import com.xiaomi.ad.mediation.tencent.TencentAdFeedAdapter;
import com.xiaomi.ad.mediation.tencent.TencentAdFullScreenInterstitialAdapter;
import com.xiaomi.ad.mediation.tencent.TencentAdRewardVideoAdapter;
import com.xiaomi.ad.mediation.tencent.TencentAdSplashAdapter;
import com.xiaomi.ad.mediation.toutiao.ToutiaoAdBannerNewAdapter;
import com.xiaomi.ad.mediation.toutiao.ToutiaoAdFeedAdapter;
import com.xiaomi.ad.mediation.toutiao.ToutiaoAdFullScreenInterstitialAdapter;
import com.xiaomi.ad.mediation.toutiao.ToutiaoAdRewardVideoAdapter;
import com.xiaomi.ad.mediation.toutiao.ToutiaoAdSplashAdapter;

import dsp.adapter.registry.AdapterRegistry;
import dsp.config.init.SdkInitHelper;

import java.util.Objects;

/**
 * DSP配置，初始化穿山甲和腾讯sdk
 */
public class ApiConfigModel implements g_2.d_2 {
    /**
     * Static and volatile, so other threads see the latest value; ApiConfigRequest.a() reads
     * apiConfig through it and needs it assigned before a request is built.
     */
    public static volatile ApiConfigModel instance;

    /**
     * Holds the application context rather than the caller's context, so this long-lived model
     * does not keep a shorter-lived context alive.
     */
    public Context appContext;

    public ApiConfig apiConfig;

    public MediationTracker tracker;

    public Handler mainHandler;

    /**
     * Set to true as soon as an app id is found and before the SDK reports back, so a failed or
     * still-running init is never retried from a(Object).
     */
    public boolean toutiaoInitStarted = false;

    public boolean tencentInitStarted = false;


    public ApiConfigRequest configRequest;

    public String placementId;
    public MIMOAdSdkConfig sdkConfig;

    /**
     * The constructor registers this model with the new request through a(this), then builds the
     * tracker and a handler on the main looper.
     */
    public ApiConfigModel(Context context) {
        this.configRequest = new ApiConfigRequest();
        this.configRequest.a(this);
        this.appContext = context.getApplicationContext();
        this.tracker = new MediationTracker(context);
        this.mainHandler = new Handler(Looper.getMainLooper());
    }


    /**
     * Callback for a successful config. Storing the config before the init calls matters, because
     * both init methods read this.apiConfig.entries. Any SDK already started from the cached
     * config is skipped. The new config is still written to the cache on the c_2.f_3 executor.
     */
    @Override
    public void a(Object obj) {
        //返回成功
        ApiConfig config = (ApiConfig) obj;
        this.apiConfig = config;

        //沒有初始化才初始化
        if (!this.toutiaoInitStarted) {
            this.initToutiaoSdk();
        }
        //沒有初始化才初始化
        if (!this.tencentInitStarted) {
            this.initTencentSdk();
        }

        //写入文件
        com.xiaomi.ad.common.util.c_2.f_3.submit(new ConfigSaveTask(this, config));
    }


    /**
     * The tracked action carries the given app id and SDK name plus this model's placementId,
     * which is null if it was never assigned.
     */
    public final void trackInit(Context context, String appId, String name) {
        InitAction.Builder builder = new InitAction.Builder(context);
        builder.dcid(appId).dsp(name).placementid(this.placementId).action("INIT");
        this.tracker.trackAction(builder.build());
    }

    /**
     * 初始化腾讯sdk
     */
    public final void initTencentSdk() {
        // Only the first "tencent" entry counts. With entries [tencent:A, tencent:B], A is used.
        // With no match, nothing happens and the flag stays false, so a later config can still
        // start the SDK.
        String appId = null;
        for (ApiConfig.AppEntry entry : this.apiConfig.entries) {
            if (TextUtils.equals(entry.name, "tencent")) {
                appId = entry.appId;
                break;
            }
        }
        if (appId != null) {
            tencentInitStarted = true;
            // Here the init runs synchronously on the calling thread, unlike the bytedance init,
            // which is posted to the main handler.
            boolean init = GDTADManager.getInstance().initWith(appContext, appId);
            // Adapters are registered only when initWith returns true, but the init state, the log
            // line and the INIT tracking that follow run in both cases.
            if (init) {
                //确保SdkInitHelper已创建
                Objects.requireNonNull(SdkInitHelper.getInstance());

                AdapterRegistry.registerAdapter("tencent", "AD_TYPE_FEED",appId ,TencentAdFeedAdapter.class);
                AdapterRegistry.registerAdapter("tencent", "AD_TYPE_REWARD_VIDEO",appId , TencentAdRewardVideoAdapter.class);
                AdapterRegistry.registerAdapter("tencent", "AD_TYPE_SPLASH", appId, TencentAdSplashAdapter.class);
                AdapterRegistry.registerAdapter("tencent", "AD_TYPE_BANNER", appId, TencentAdBannerNewAdapter.class);
                AdapterRegistry.registerAdapter("tencent", "AD_TYPE_FULL_SCREEN_INTERSTITIAL",appId, TencentAdFullScreenInterstitialAdapter.class);
            }
            MLog.d("ApiConfigModel", "Tencent SDK init " + init);
            TaskCreateInterceptor.setTencentInitState(true);
            this.trackInit(this.appContext, appId, "tencent");
        }
    }


    /**
     * 初始化穿山甲sdk
     */
    public final void initToutiaoSdk() {
        String appId = null;
        for (ApiConfig.AppEntry entry : this.apiConfig.entries) {
            if (TextUtils.equals(entry.name, "bytedance")) {
                appId = entry.appId;
                break;
            }
        }

        // The bytedance path sets its started flag here, but its init state is set only later in
        // the success callback.
        if ((appId != null)) {
            toutiaoInitStarted = true;
            Runnable task = new ToutiaoInitTask(this, appId);
            // The actual SDK setup runs in ToutiaoInitTask through the main-looper handler, so
            // this method returns before the outcome is known.
            AndroidUtils.runOnMainThread(this.mainHandler, task);
        } else {
            MLog.w("ApiConfigModel", "appid is null, ToutiaoSDK init failed");
        }
    }

    /**
     * A failed request only logs a warning; apiConfig keeps whatever the cache load put there, or
     * stays null.
     */
    @Override
    public void a(int errorCode) {
        MLog.w("ApiConfigModel", "request apiConfig failed");
    }

    /**
     * Captures the model and app id so the SDK setup and its callback can run later on the main
     * thread.
     */
    class ToutiaoInitTask implements Runnable {
        final ApiConfigModel model;
        final String appId;

        ToutiaoInitTask(ApiConfigModel model, String appId) {
            this.model = model;
            this.appId = appId;
        }

        /**
         * Any exception is logged and swallowed. toutiaoInitStarted is already true, so no later
         * config triggers a second attempt.
         */
        public void run() {
            try {
                //初始化穿山甲sdk
                TTAdConfig.Builder builder = new TTAdConfig.Builder().appId(this.appId).useTextureView(true);
                Context context = this.model.appContext;
                // Debug mode is on only when sdkConfig is set and reports isDebug; a null
                // sdkConfig means debug is off.
                TTAdConfig ttAdConfig = builder.appName(AndroidUtils.getApplicationName(context, context.getPackageName())).titleBarTheme(1).allowShowNotify(true).allowShowPageWhenScreenLock(true).directDownloadNetworkType(4, 3).supportMultiProcess(false).debug(this.model.sdkConfig != null && this.model.sdkConfig.isDebug()).build();
                TTAdSdk.init(this.model.appContext, ttAdConfig, new ToutiaoInitCallback(this));
            } catch (Exception e) {
                MLog.e("ApiConfigModel", "toutiao sdk init ex: ", e);
            }
        }

        /**
         * 穿山甲初始化回调
         */
        class ToutiaoInitCallback implements TTAdSdk.InitCallback {
            final ToutiaoInitTask task;

            ToutiaoInitCallback(ToutiaoInitTask task) {
                this.task = task;
            }

            /**
             * A failure is still tracked as INIT, like success, but it sets no init state and
             * registers no adapters.
             */
            @Override
            public void fail(int code, String msg) {
                MLog.i("ApiConfigModel", String.format("ToutiaoSDK init failed, code = %d, msg = %s", code, msg));
                this.task.model.trackInit(this.task.model.appContext, this.task.appId, "bytedance");
            }

            /**
             * The bytedance init state is set before the five adapters are registered with the
             * same app id that was passed to the SDK.
             */
            @Override
            public void success() {
                MLog.i("ApiConfigModel", "ToutiaoSDK init success");
                TaskCreateInterceptor.setBytedanceInitState(true);
                String param = this.task.appId;

                AdapterRegistry.registerAdapter("bytedance", "AD_TYPE_FULL_SCREEN_INTERSTITIAL",param, ToutiaoAdFullScreenInterstitialAdapter.class);
                AdapterRegistry.registerAdapter("bytedance", "AD_TYPE_REWARD_VIDEO",param,ToutiaoAdRewardVideoAdapter.class);
                AdapterRegistry.registerAdapter("bytedance", "AD_TYPE_BANNER", param, ToutiaoAdBannerNewAdapter.class);
                AdapterRegistry.registerAdapter("bytedance", "AD_TYPE_SPLASH",param, ToutiaoAdSplashAdapter.class);
                AdapterRegistry.registerAdapter("bytedance", "AD_TYPE_FEED", param,ToutiaoAdFeedAdapter.class);
                this.task.model.trackInit(this.task.model.appContext, this.task.appId, "bytedance");
            }
        }
    }
}
