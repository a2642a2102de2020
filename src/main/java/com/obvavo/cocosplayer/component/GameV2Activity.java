/*
 * Hosts the game and connects it to the ad managers from AdFactoryRegistry. otherOperations does
 * one-time setup per instance: it registers the activity as interstitial, native and reward
 * listener, adds a hidden banner container at the bottom of the content layout, posts a banner
 * reload, and starts a 60-second float timer. onDestroy removes those listeners and hands further
 * cleanup to a background task. onTrimMemory records when the UI goes to the background, and
 * onResume uses that record to try a hot-start splash. The banner, native and splash show methods
 * each skip calls made too soon after the last one, measured against static timestamps and
 * configurable intervals.
 */
package com.obvavo.cocosplayer.component;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obvavo.ads.component.HotStartSplashAdActivity;
import com.obvavo.cocosplayer.bridge.BridgeContainer;

import app.ads.AdDefaults;
import app.ads.AdStyle;
import app.ads.AdType;
import app.ads.NativeAdView;
import app.ad.cache.AdConfigManager;
import app.ad.cache.AdFactoryRegistry;
import app.ad.cache.FactoryCleanupTask;
import app.sdk.ads.selection.floaticon.FloatState;
import app.sdk.ads.selection.floaticon.FloatTimerTask;
import ads.inters.listener.InterAdCallbacks;
import ads.nativead.listener.NativeAdCallbacks;
import ads.nativead.listener.NativeAdManager;
import ads.nativead.listener.NativeLoadConsumer;
import app.ads.selection.AdPool;
import ads.reward.listener.RewardCallbacks;
import app.ad.splash.HotStartListMapper;
import app.ad.core.AdFlagHolder;
import app.ad.core.model.AdItem;
import app.timing.DurationRange;
import app.ads.core.ActivityTracker;
import app.ads.core.AsyncExecutor;
import app.ads.core.AppConfig;
import app.ads.core.Optional;
import app.ads.core.RandomUtils;
import f.c.d.dialog.DialogUtils;
import app.ads.stats.StatsManager;
import game.bridge.GameActivity;
import game.bridge.handler.BannerReloadRunnable;
import game.bridge.handler.AdListCallback;
import game.bridge.handler.EmptyLoginCallback;
import game.bridge.handler.HomeKeyReceiver;
import game.bridge.handler.LookedCallbackRunnable;
import game.bridge.model.CallbackMessage;
import f.c.e.usercenter.UserCenter;
import f.c.e.usercenter.UserCenterManager;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class GameV2Activity extends GameActivity implements RewardCallbacks, InterAdCallbacks, NativeAdCallbacks {

    // 切到后台的时间
    public long pauseTimeMillis;

    /**
     * One shared instance, posted with a random delay from otherOperations.
     */
    public final Runnable bannerReloadTask = new BannerReloadRunnable(this);
    /**
     * Fixed-size list of the four interstitial variants; it can't be added to or removed from.
     */
    public static final List<AdType> interstitialAdTypes = Arrays.asList(AdType.INTERSTITIAL_AD, AdType.INTERSTITIAL_VIDEO_AD, AdType.NATIVE_INTERS_AD, AdType.NATIVE_INTERS_VIDEO_AD);

    public void initInterstitialAds() {
        // Pending interstitials are requested first, then the JS side is told that interstitial
        // init finished.
        AdFactoryRegistry.getInterAdManager().loadPendingAds(this);
        // 插屏初始化 serviceType 写死是inters
        callCocosJs(new CallbackMessage<>("onInitCallBack", true, "inters"));
    }

    public void loadAds() {
        // Each key of this activity's native pool ads map is passed to a NativeLoadConsumer bound
        // to that same pool.
        AdPool.PoolBucket nativeNodes = AdFactoryRegistry.getNativeAdManager().getPool(this);
        DialogUtils.forEachItem(nativeNodes.ads.keySet(), new NativeLoadConsumer(nativeNodes));
    }

    public void reloadAds() {
        loadAds();
    }

    public HomeKeyReceiver homeKeyReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The bridge is initialised before super.onCreate, so it is in place before anything the
        // base class does during creation.
        BridgeContainer.init(this);
        super.onCreate(savedInstanceState);
        homeKeyReceiver = new HomeKeyReceiver(this);
        // This broadcast is sent when system dialogs close, including when Home is pressed; the
        // receiver is unregistered in onDestroy.
        registerReceiver(homeKeyReceiver, new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(homeKeyReceiver);
        // Undoes the addListener calls from otherOperations so the managers stop calling back into
        // a destroyed activity.
        AdFactoryRegistry.getInterAdManager().getPool(this).listeners.remove(this);
        AdFactoryRegistry.getNativeAdManager().getPool(this).listeners.remove(this);
        AdFactoryRegistry.getRewardAdManager().getPool(this).listeners.remove(this);
        AsyncExecutor.execute(new FactoryCleanupTask(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (HotStartSplashAdActivity.isShowing.get() && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)) {
            //游戏内开屏界面 不响应系统按键事件
            return true;
        }

        /*退出事件调用登录模块方法，由登录模块决定是否先显示退出弹框*/
        if (keyCode == KeyEvent.KEYCODE_BACK) { //返回键
            // Back is always consumed here: exit is left to the user center, and if no user center
            // is set the key does nothing.
            UserCenterManager userCenterManager = UserCenterManager.instance;
            EmptyLoginCallback loginCallback = new EmptyLoginCallback(this);
            UserCenter userCenter = userCenterManager.userCenter;
            if (userCenter != null) {
                userCenter.exitGame(this, loginCallback);
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pauseTimeMillis != 0) {
            //切入后台时间。>= 指定时间。才显示#开屏广告
            if (System.currentTimeMillis() - pauseTimeMillis >= 0) {
                //热启广告展示
                showHotStartSplash();
            }
            // Cleared so that a later resume without a new trip to the background does not try the
            // splash again.
            pauseTimeMillis = 0;
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // TRIM_MEMORY_UI_HIDDEN arrives when all of the app's UI is hidden, which is taken here as
        // going to the background.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            //切换到后台
            pauseTimeMillis = System.currentTimeMillis();
        }
    }

    /**
     * Set on the first otherOperations call and never reset for this instance.
     */
    public boolean otherOperationsDone = false;

    @Override
    public void otherOperations() {
        // Guarded by a flag so listeners, the banner container, the banner reload task and the float
        // timer are set up once per activity instance.
        if (!otherOperationsDone) {
            otherOperationsDone = true;

            AdFactoryRegistry.getInterAdManager().addListener(this, this);
            AdFactoryRegistry.getNativeAdManager().addListener(this, this);
            AdFactoryRegistry.getRewardAdManager().addListener(this, this);

            // Reward ads keep auto-loading. Interstitial and native auto-load is turned off below,
            // so those two load only on explicit calls such as loadAds.
            AdFactoryRegistry.getRewardAdManager().setAutoLoad(this, true);

            // 横幅容器：挂到根布局底部，默认隐藏
            Optional bannerContainer = AdFactoryRegistry.getBannerController().getPool(this).param.layoutHolder;
            // A container is made only when the pool holds none and a content layout exists; it is
            // full width at the bottom and starts GONE.
            if (bannerContainer.value == null) {
                FrameLayout rootLayout = AdFactoryRegistry.getRegistry().getContentLayout(this);
                if (rootLayout != null) {
                    FrameLayout bannerLayout = new FrameLayout(this);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.BOTTOM;
                    rootLayout.addView(bannerLayout, params);
                    bannerLayout.setVisibility(View.GONE);
                    bannerContainer.value = bannerLayout;
                }
            }

            AdFactoryRegistry.getInterAdManager().setAutoLoad(this, false);
            AdFactoryRegistry.getNativeAdManager().setAutoLoad(this, false);


            // The config list reaches AdListCallback only when it is non-null.
            Optional adConfigs = Optional.of(AdConfigManager.getInstance().getAdConfList());
            AdListCallback adListCallback = new AdListCallback(this);
            Object configs = adConfigs.value;
            if (configs != null) {
                adListCallback.accept(configs);
            }

            DurationRange delayRange = AdDefaults.defaultTimeout;
            // The first banner reload waits a random time drawn from the default timeout range
            // rather than a fixed delay.
            AsyncExecutor.postToMainDelayed(
                    bannerReloadTask,
                    RandomUtils.randomLong(delayRange.minMillis, delayRange.maxMillis)
            );

            // 定时任务，每60秒执行一次
            AdPool.PoolBucket floatingPool = AdFactoryRegistry.getFloatController().getPool(this);
            // A non-null timer in the float pool state means one is already scheduled for this
            // activity, so no second one is added.
            if (((FloatState) floatingPool.param).timerTask == null) {
                FloatTimerTask timerTask = new FloatTimerTask(this);
                AsyncExecutor.scheduleTimer(timerTask, 60000L, 60000L);
                ((FloatState) floatingPool.param).timerTask = timerTask;
            }
        }
    }

    /**
     * LookedCallbackRunnable runs at once if the tracker marks this activity running, and is
     * otherwise queued on its pending tasks. If the tracker holds no state for this activity, the
     * task is dropped.
     */
    public void runWhenReady(boolean rewarded) {
        ActivityTracker tracker = ActivityTracker.getInstance();
        Runnable task = new LookedCallbackRunnable(this, rewarded);
        Object state = Optional.of(tracker.activityStates.get(this)).value;
        if (state != null) {
            ActivityTracker.ActivityState activityState = (ActivityTracker.ActivityState) state;
            if (activityState.isRunning) {
                task.run();
            } else {
                activityState.pendingTasks.add(task);
            }
        }
    }

    public void showBanner() {
        long nowTime = System.currentTimeMillis();
        //间隔
        long showBannerIntervalTime = AdConfigManager.getInstance().isAdBlocked()
                ? 1000
                : AdConfigManager.getInstance().getLongConf("showBannerIntervalTime", 1000);

        // Calls made within the interval since the banner's lastFetchMillis are ignored. The
        // interval is 1000 ms when ads are blocked, otherwise it is configurable with a 1000 ms
        // default.
        if (nowTime - AdConfigManager.lastFetchMillis < showBannerIntervalTime) {
            if (!AdConfigManager.getInstance().isAdBlocked()) {
                AdConfigManager.getInstance().getLongConf("showBannerIntervalTime", 1000);
            }
            return;
        }

        // lastFetchMillis is static, so the interval is shared by all instances. It is stamped
        // before the show, so a call within the interval is skipped even if this show did not
        // display anything.
        AdConfigManager.lastFetchMillis = nowTime;
        AdFactoryRegistry.getBannerController().showBanner(this);
    }

    /**
     * 位置和宽度按屏幕宽高的千分比传入，高度按宽高比换算
     * The bridge passes (x, y, ...): x is the left position, y the top.
     */
    public void showNativeAd(int left, int top, int w, int h, int refreshTime) {
        // Returns early while a native ad is showing for this activity.
        if (AdFactoryRegistry.getNativeAdManager().hasVisibleAds(GameV2Activity.this)) {
            return;
        }

        long nowTime = System.currentTimeMillis();
        //间隔
        long showNativeIntervalTime = AdConfigManager.getInstance().isAdBlocked()
                ? 3000
                : AdConfigManager.getInstance().getLongConf("showNativeIntervalTime", 3000);

        // Unlike the banner path, lastCheckMillis is set only after a native ad actually shows, so
        // failed attempts start no cool-down.
        if (nowTime - AdConfigManager.lastCheckMillis < showNativeIntervalTime) {
            if (!AdConfigManager.getInstance().isAdBlocked()) {
                AdConfigManager.getInstance().getLongConf("showNativeIntervalTime", 3000);
            }
            return;
        }

        NativeAdManager nativeFactory = AdFactoryRegistry.getNativeAdManager();

        // This selection only checks that an ad is available; the ad that is shown is selected
        // again below.
        NativeAdView candidate = nativeFactory.selectAd(nativeFactory.getPool(GameV2Activity.this).ads, null);
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindowManager().getDefaultDisplay().getHeight();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Width is thousandths of screen width: w=300 on a 1080 px screen gives 324. If w is 0,
        // width is 0 and the ratio below is infinite or NaN, so height casts to 0.
        params.width = (int) (width * (w / 1000.0f));
        // Height keeps the asked ratio h/w: a 1080-wide screen with w=300 and h=150 gives 162.
        params.height = (int) (params.width * ((1.0f * h) / w));

        // top is shifted by 30 thousandths before scaling: top=100 on a 1920 px-high screen gives
        // 1920 × 0.13 = 249 px.
        params.topMargin = (int) (height * ((top + 30) / 1000.0f));
        // left=50 on a 1080 px-wide screen gives a 54 px margin.
        params.leftMargin = (int) (width * (left / 1000.0f));

        if (candidate != null) {
            NativeAdManager nativeManager = AdFactoryRegistry.getNativeAdManager();
            Objects.requireNonNull(nativeManager);
            // The minute count defaults to 0. A value of 30 requires more than 1,800,000 ms since
            // install.
            long delayMinutes = AdConfigManager.getInstance().getLongConf("d_e_n_a_t", 0L);
            // 安装时长超过配置的分钟数才展示，-1 表示不展示
            if (delayMinutes != -1L && System.currentTimeMillis() - AppConfig.getInstallTime() > delayMinutes * 60L * 1000L) {
                NativeAdView nativeAdView = nativeManager.selectAd(nativeManager.getPool(GameV2Activity.this).ads, null);
                if (nativeAdView != null) {
                    nativeAdView.api.getAdApi().withLayoutParams(params).build();
                    nativeAdView.api.show();
                    AdConfigManager.lastCheckMillis = System.currentTimeMillis();

                    StatsManager.getInstance().onEvent("s_Native");
                }
            }
        } else {
            // When no candidate is found, native loading starts so that a later call can find one;
            // nothing is shown now.
            GameV2Activity.this.loadAds();
        }
    }

    public void showHotStartSplash() {
        AdFlagHolder skipState = HotStartSplashAdActivity.skipState;
        //有多余的标识。消耗后返回
        if (skipState.flag.get()) {
            skipState.flag.set(false);
            return;
        }

        long nowTime = System.currentTimeMillis();
        //时间间隔
        long showSplashIntervalTime = AdConfigManager.getInstance().isAdBlocked()
                ? 3000
                : AdConfigManager.getInstance().getLongConf("showSplashIntervalTime", 3000);
        // Measured from the splash activity's static lastShowMillis, so this interval is shared by
        // every caller.
        if (nowTime - HotStartSplashAdActivity.lastShowMillis < showSplashIntervalTime) {
            //间隔时间内
            if (!AdConfigManager.getInstance().isAdBlocked()) {
                AdConfigManager.getInstance().getLongConf("showSplashIntervalTime", 3000);
            }
            return;
        }
        // Hot-start configs go through HotStartListMapper, and the native hot-start list is used
        // when that gives null.
        Optional v = Optional.of(AdConfigManager.getInstance().getAdConfs(AdType.SPLASH_HOT_START_AD)).map(HotStartListMapper.INSTANCE);
        // Falls back to the native hot-start list when the plain hot-start list maps to nothing.
        if (v.value == null) {
            v.value = AdConfigManager.getInstance().getAdConfs(AdType.NATIVE_SPLASH_HOT_START_AD);
        }
        // One config is picked at random from whichever list was kept.
        Optional selected = v.map(list -> DialogUtils.randomItem((List) list));
        Object value = selected.value;
        if (value != null) {
            AdItem item = (AdItem) value;
            AdType adType = AdType.fromLabel(item.getAdType(), null);
            // The splash activity starts only when the item has a known style and its type label
            // maps to a known AdType.
            if (AdStyle.fromCode(item.getAdStyle(), null) != null && adType != null) {
                // The chosen item is handed over through a static field on the splash activity,
                // set before that activity is started.
                HotStartSplashAdActivity.pendingAd.item = item;
                Intent intent = new Intent(this, HotStartSplashAdActivity.class);
                startActivity(intent);
            }
        }
        if (selected.value == null) {
        }
    }
}
