/*
 * Static bridge that the Cocos game calls into to drive ads, user-center requests, agreement
 * pages, vibration, toasts and stats on the one GameV2Activity held in sGameActivity. init must
 * run first, since every other method dereferences that field. Ad entry points return early until
 * the activity's otherOperationsDone is true; the ad queries return false in that case, and
 * checkSwitchOfSplashAdDisplay returns true. Commands are put on the activity's mWaitRunHost
 * deferred queue. The queued task then moves to the UI thread through runOnUiThread and calls a
 * public worker method such as closeBanner or requestLogin. Results of asynchronous work go back
 * to the game through callCocosJs with CallbackMessage objects.
 */
package com.obvavo.cocosplayer.bridge;

import androidx.annotation.Keep;

import com.obvavo.ads.component.HotStartSplashAdActivity;
import com.obvavo.cocosplayer.component.GameV2Activity;

import app.ads.AdType;
import app.ads.InterstitialAdView;
import app.ad.cache.AdConfigManager;
import app.ad.cache.AdFactoryRegistry;
import app.ad.core.model.AdControlItem;
import ads.inters.listener.InterAdManager;
import ads.inters.listener.InterShowCheck;
import ads.nativead.listener.NativeCloseConsumer;
import app.agreement.GameApplication;
import app.agreement.ui.GameActivity;
import f.c.d.dialog.DialogUtils;
import app.ads.stats.StatsManager;
import app.ads.stats.StatsReporter;
import app.ads.core.AsyncExecutor;
import app.ads.core.DeferredTaskQueue;
import app.ads.core.ExtraBundle;
import app.ads.core.Optional;
import app.channel.AdChannel;
import game.bridge.handler.EmptyLoginCallback;
import game.bridge.handler.InterstitialCallback;
import game.bridge.handler.LoginCallback;
import game.bridge.handler.LoginResultCallback;
import game.bridge.handler.UserInfoCallback;
import game.bridge.handler.VerifiedInfoCallback;
import game.bridge.model.CallbackMessage;
import game.bridge.model.ShowBannerRunnable;
import f.c.e.usercenter.LoginTask;
import f.c.e.usercenter.UserCenter;
import f.c.e.usercenter.UserCenterManager;
import f.c.e.usercenter.UserInfoTask;
import f.c.e.usercenter.UserSignatureTask;
import f.c.e.usercenter.VerifiedInfoTask;

import java.util.Collections;
import java.util.HashSet;

/**
 * cocos通信信息处理
 */
@Keep
public class BridgeContainer {

    /**
     * Set only by init and null until then; each method here reads it without a null check.
     */
    public static GameV2Activity sGameActivity;

    /**
     * One shared object, wrapped by the ValueHolder of every banner task that showBannerAd builds,
     * so all pending banner tasks carry the same value.
     */
    private static final Object showBannerApiTarget = new Object();

    /**
     * 显示Banner广告
     * @param posId 广告场景位置ID
     */
    public static void showBannerAd(final int posId) {
        // A call made before setup is dropped, not kept for later.
        if (!sGameActivity.otherOperationsDone) {
            return;
        }

        //同一目标只保留一个待执行任务
        final DeferredTaskQueue waitRunHost = sGameActivity.mWaitRunHost;
        // The task captures posId, so the banner position used is the one from the call whose task
        // got queued.
        final GameActivity.ValueHolder<Object> task = new GameActivity.ValueHolder<Object>(showBannerApiTarget) {
            @Override
            public void run() {
                sGameActivity.runOnUiThread(new ShowBannerRunnable(posId));
            }
        };
        // Locking the queue makes the contains check and enqueue one step for threads that lock it
        // too; without the lock, two showBannerAd calls could both pass the check and both
        // enqueue.
        synchronized (waitRunHost) {
            if (!waitRunHost.pending.contains(task)) {
                waitRunHost.enqueue(task);
            }
        }
    }

    /**
     * 关闭Banner广告
     */
    public static void closeBannerAd() {
        if (!sGameActivity.otherOperationsDone) {
            return;
        }

        // No duplicate check here, unlike showBannerAd: each call queues its own close task.
        sGameActivity.mWaitRunHost.enqueue(new Runnable() {
            @Override
            public void run() {
                sGameActivity.runOnUiThread(BridgeContainer::closeBanner);
            }
        });
    }

    /**
     * 关闭Banner广告
     */
    public static void closeBanner() {
        // The false argument is passed straight to the banner controller's removeBanner.
        AdFactoryRegistry.getBannerController().removeBanner(sGameActivity, false);
    }

    /**
     * 获取Banner广告展示状态
     * @return true-显示，false-未显示
     */
    public static boolean bannerAdIsShow() {
        // Before setup this answers false without asking the banner controller.
        if (!sGameActivity.otherOperationsDone) {
            return false;
        }

        return AdFactoryRegistry.getBannerController().isBannerShown(sGameActivity);
    }


    /**
     * 显示native广告
     * @param x X坐标
     * @param y Y坐标
     * @param width 宽度
     * @param height 高度
     */
    public static void showNativeAd(final int x, final int y, final int width, final int height) {
        if (!sGameActivity.otherOperationsDone) {
            return;
        }

        sGameActivity.mWaitRunHost.enqueue(new Runnable() {
            @Override
            public void run() {
                // Goes through showNativeAdInternal, which fixes the type argument to 1; the
                // five-argument overload passes the caller's type instead.
                sGameActivity.runOnUiThread(() -> showNativeAdInternal(x, y, width, height));
            }
        });
    }

    /**
     * 显示native广告
     * @param x X坐标
     * @param y Y坐标
     * @param width 宽度
     * @param height 高度
     * @param type 广告类型
     */
    public static void showNativeAd(final int x, final int y, final int width, final int height, final int type) {
        if (!sGameActivity.otherOperationsDone) {
            return;
        }

        sGameActivity.mWaitRunHost.enqueue(new Runnable() {
            @Override
            public void run() {
                sGameActivity.runOnUiThread(() -> sGameActivity.showNativeAd(x, y, width, height, type));
            }
        });
    }

    /**
     * 显示native广告
     * @param x X坐标
     * @param y Y坐标
     * @param width 宽度
     * @param height 高度
     */
    public static void showNativeAdInternal(int x, int y, int width, int height) {
        // The value 1 is the type used whenever the game calls the four-argument showNativeAd.
        sGameActivity.showNativeAd(x, y, width, height, 1);
    }

    /**
     * 加载native广告，坐标与尺寸参数不参与加载
     */
    public static void loadNativeAd(final int x, final int y, final int width, final int height) {
        if (!sGameActivity.otherOperationsDone) {
            return;
        }

        sGameActivity.mWaitRunHost.enqueue(new Runnable() {
            @Override
            public void run() {
                sGameActivity.runOnUiThread(() -> loadNativeAdInternal(x, y, width, height));
            }
        });
    }

    /**
     * All four parameters are ignored; only loadAds on the activity runs.
     */
    public static void loadNativeAdInternal(int x, int y, int width, int height) {
        sGameActivity.loadAds();
    }

    /**
     * 隐藏native广告
     */
    public static void closeNativeAd() {
        if (!sGameActivity.otherOperationsDone) {
            return;
        }

        sGameActivity.mWaitRunHost.enqueue(new Runnable() {
            @Override
            public void run() {
                // closeNative walks the native pool, so it must run on the UI thread like the
                // other workers.
                sGameActivity.runOnUiThread(BridgeContainer::closeNative);
            }
        });
    }

    public static void closeNative() {
        // Applies NativeCloseConsumer to every key in the native pool.
        DialogUtils.forEachItem(
            AdFactoryRegistry.getNativeAdManager().getPool(sGameActivity).ads.keySet(),
            NativeCloseConsumer.INSTANCE
        );
    }

    /**
     * 获取native广告展示状态
     * @return true-显示，false-未显示
     */
    public static boolean nativeAdIsShow() {
        if (!sGameActivity.otherOperationsDone) {
            return false;
        }

        // Returns false before setup, so the game sees no native ad until the gate opens.
        return AdFactoryRegistry.getNativeAdManager().hasVisibleAds(sGameActivity);
    }

    /**
     * 获取原生插屏广告展示状态
     * @return true-显示，false-未显示
     */
    public static boolean nativeInterstitialAdIsShow() {
        if (!sGameActivity.otherOperationsDone) {
            return false;
        }

        InterAdManager interAdManager = AdFactoryRegistry.getInterAdManager();
        // Copies the keys before filtering, so filter works on the copy and the pool's key
        // set is untouched. The result is true if any entry survives the filter.
        HashSet set = new HashSet<>(interAdManager.getPool(sGameActivity).ads.keySet());
        DialogUtils.filter(set, InterShowCheck.INSTANCE);
        return set.size() > 0;
    }

    /**
     * 显示视频广告
     */
    public static void showRewardVideoAd() {
        if (!sGameActivity.otherOperationsDone) {
            return;
        }

        sGameActivity.mWaitRunHost.enqueue(new Runnable() {
            @Override
            public void run() {
                sGameActivity.runOnUiThread(BridgeContainer::showRewardVideo);
            }
        });
    }

    /**
     * 显示视频广告
     */
    public static void showRewardVideo() {
        // Only invoked from the queued task in showRewardVideoAd, which has already checked the
        // setup gate.
        AdFactoryRegistry.getRewardAdManager().showReward(sGameActivity);
    }

    /**
     * 视频广告是否加载完成
     * @return true-完成，false-未完成
     */
    public static boolean rewardVideoIsReady() {
        if (!sGameActivity.otherOperationsDone) {
            return false;
        }

        // Answers on the caller's thread; nothing is queued.
        return AdFactoryRegistry.getRewardAdManager().hasReadyAd(sGameActivity);
    }

    /**
     * 显示插屏广告
     */
    public static void showInterstitialAd() {
        // -1 goes through AdType.fromCode with FAILED_AD as the fallback; unless the result is in
        // interstitialAdTypes, no type is requested.
        showInterstitialAd(-1);
    }

    public static void showInterstitialAd(final int adType) {
        if (!sGameActivity.otherOperationsDone) {
            return;
        }

        sGameActivity.mWaitRunHost.enqueue(new Runnable() {
            @Override
            public void run() {
                sGameActivity.runOnUiThread(() -> showInterstitialInternal(adType));
            }
        });
    }

    /**
     * 显示插屏广告
     * @param adType 插屏广告类型，不在支持列表中时不指定类型
     */
    public static void showInterstitialInternal(int adType) {
        // Time since the last shown interstitial; lastRetryMillis is updated only when an ad is
        // actually shown. Example: with an interval of 3000 and a show 1200 ms ago, 1200 < 3000,
        // so the request is rejected.
        long elapsed = System.currentTimeMillis() - AdConfigManager.lastRetryMillis;
        AdConfigManager config = AdConfigManager.getInstance();
        //合规化下固定间隔，否则读取配置的插屏展示间隔
        if (elapsed < (config.isAdBlocked() ? 3000L : config.getLongConf("showIntersIntervalTime", 3000L))) {
            AdConfigManager configAgain = AdConfigManager.getInstance();
            if (!configAgain.isAdBlocked()) {
                configAgain.getLongConf("showIntersIntervalTime", 3000L);
            }
            // On rejection the game gets onLookedCallBack with false and "inters", and no ad is
            // shown.
            sGameActivity.callCocosJs(new CallbackMessage<>("onLookedCallBack",
                false, "inters"));
        } else {
            AdType type = AdType.fromCode(adType, AdType.FAILED_AD);
            InterAdManager interAdManager = AdFactoryRegistry.getInterAdManager();
            // Types outside the activity's supported list become null, so no type is specified to
            // selectAd.
            AdType selectedType = !GameV2Activity.interstitialAdTypes.contains(type) ? null : type;
            Optional op = Optional.of(
               interAdManager.selectAd(interAdManager.getPool(sGameActivity).ads, selectedType)
            );

            // The selected entry is cast to InterstitialAdView, so the pool must hold that type.
            Object value = op.value;
            if (value != null) {
               // FullScreenAd.show() shows the selected ad.
               ((InterstitialAdView) value).api.show();
               // Setting the timestamp only after a show means a failed attempt does not start a
               // new interval.
               AdConfigManager.lastRetryMillis = System.currentTimeMillis();
            }

            // Built on each call, but invoked below only when nothing was selected.
            InterstitialCallback callback = new InterstitialCallback(sGameActivity);

            //没有可展示的插屏时回调关闭
            if (op.value == null) {
               // Called at once so the game still gets a close signal when no ad could be shown.
               callback.onInterstitialClosed();
            }
        }
    }

    /**
     * 插屏广告是否加载完成
     * @return true-完成，false-未完成
     */
    public static boolean interstitialIsReady() {
        return interstitialIsReady(-1);
    }

    /**
     * 插屏广告是否加载完成
     * @return true-完成，false-未完成
     */
    public static boolean interstitialIsReady(int adType) {
        if (!sGameActivity.otherOperationsDone) {
            return false;
        }
        AdType type = AdType.fromCode(adType, AdType.FAILED_AD);
        boolean ret;
        // A supported type asks only for ads of that type; anything else falls back to asking
        // whether any interstitial is pooled.
        if (GameV2Activity.interstitialAdTypes.contains(type)) {
            InterAdManager interAdManager = AdFactoryRegistry.getInterAdManager();
            ret = interAdManager.getAds(sGameActivity,
                    type == null ? Collections.emptyList() : Collections.singletonList(type)).size() > 0;
        } else
          ret = AdFactoryRegistry.getInterAdManager().hasAds(sGameActivity);

        // A false answer also triggers initInterstitialAds on the UI thread, but this call still
        // returns false.
        if (!ret)
            sGameActivity.runOnUiThread(() -> sGameActivity.initInterstitialAds());

        return ret;
    }

    /**
     * 退出游戏
     */
    public static void doExit() {
        // No setup check: exit is queued even before otherOperationsDone is set.
        sGameActivity.mWaitRunHost.enqueue(new Runnable() {
            @Override
            public void run() {
                sGameActivity.runOnUiThread(BridgeContainer::exitGame);
            }
        });
    }

    /**
     * 退出游戏
     */
    public static void exitGame() {
        UserCenterManager manager = UserCenterManager.instance;
        EmptyLoginCallback callback = new EmptyLoginCallback(sGameActivity);
        UserCenter userCenter = manager.userCenter;
        // Without a user center nothing is done, and the game gets no callback.
        if (userCenter != null) {
            userCenter.exitGame(sGameActivity, callback);
        }
    }

    public static void postPrivacyPolicyMessage() {
        // The page itself is opened by whatever mGameHandler does with this message code.
        sGameActivity.mGameHandler.sendEmptyMessage(GameActivity.REQUEST_SHOW_PRIVACY_POLICY_PAGE);
    }

    /**
     *  隐私协议页面显示
     */
    public static void showPrivacyPolicy() {
        // No setup check; the request is queued like the other commands.
        sGameActivity.mWaitRunHost.enqueue(new Runnable() {
            @Override
            public void run() {
                sGameActivity.runOnUiThread(BridgeContainer::postPrivacyPolicyMessage);
            }
        });
    }


    public static void postUserAgreementMessage() {
        sGameActivity.mGameHandler.sendEmptyMessage(GameActivity.REQUEST_SHOW_USER_AGREEMENT_PAGE);
    }

    /**
     * 用户协议页面显示
     */
    public static void showUserAgreement() {
        sGameActivity.mWaitRunHost.enqueue(new Runnable() {
            @Override
            public void run() {
                sGameActivity.runOnUiThread(BridgeContainer::postUserAgreementMessage);
            }
        });
    }

    /**
     * 手机震动
     * @param time 震动时间
     * @param amplitude 震动强度
     */
    public static void shock(final int time, final int amplitude) {
        // No setup check; the arguments are swapped when passed to vibrate.
        sGameActivity.mWaitRunHost.enqueue(new Runnable() {
            @Override
            public void run() {
                // vibrate takes (strength, duration).
                sGameActivity.runOnUiThread(() -> sGameActivity.vibrate(amplitude, time));
            }
        });
    }

    /**
     * 记录游戏打开事件
     * @param extraParams
     */
    public static void enterGameEvent(String extraParams) {
        // Reported at once on the caller's thread, with the game's string under the "game" key.
        StatsReporter reporter = StatsManager.getReporter();
        ExtraBundle bundle = new ExtraBundle();
        bundle.values.put("game", extraParams);
        reporter.reportEvent("inter_game", bundle);
    }

    /**
     * 记录游戏结束事件
     * @param extraParams
     * @param score 游戏得分
     */
    public static void gameOverEvent(String extraParams, long score) {
        // The activity computes and reports the duration; this only forwards both values.
        sGameActivity.reportGameDuration(extraParams, score);
    }

    /**
     * 弹Toast
     * @param msg
     */
    public static void showToast(final String msg) {
        // Queued like other commands, so the toast appears only once the queue runs its tasks.
        sGameActivity.mWaitRunHost.enqueue(new Runnable() {
            @Override
            public void run() {
                sGameActivity.runOnUiThread(() -> sGameActivity.showToast(msg));
            }
        });
    }

    public static void showSplashAd() {
        if (!sGameActivity.otherOperationsDone) {
            return;
        }

        // Same queue-then-UI-thread path as the other commands, written as nested lambdas.
        sGameActivity.mWaitRunHost.enqueue(() ->
            sGameActivity.runOnUiThread(() -> sGameActivity.showHotStartSplash()));
    }

    /**
     * 登录
     */
    public static void doLogin() {
        sGameActivity.mWaitRunHost.enqueue(new Runnable() {
            @Override
            public void run() {
                sGameActivity.runOnUiThread(BridgeContainer::requestLogin);
            }
        });
    }

    /**
     * 获取token和ssoid
     */
    public static void doGetTokenAndSsoid() {
        sGameActivity.mWaitRunHost.enqueue(new Runnable() {
            @Override
            public void run() {
                sGameActivity.runOnUiThread(BridgeContainer::requestTokenAndSsoid);
            }
        });
    }

    /**
     * Interstitials are initialised first on every login attempt, whether or not a user center
     * exists.
     */
    public static void requestLogin() {
        sGameActivity.initInterstitialAds();

        UserCenterManager manager = UserCenterManager.instance;
        ExtraBundle bundle = ExtraBundle.INSTANCE;
        LoginCallback callback = new LoginCallback(sGameActivity);
        if (manager.userCenter != null) {
            // With a user center, login runs on AsyncExecutor and its outcome reaches the game
            // through LoginCallback.
            AsyncExecutor.execute(new LoginTask(manager, sGameActivity, bundle, callback));
        } else {
            // Without a user center, reward ads and the activity's ads are still loaded, a
            // loginFailed event is reported, and the game gets a failed login result with "not
            // support".
            AdFactoryRegistry.getRewardAdManager().loadAllAds(sGameActivity);
            callback.activity.loadAds();

            StatsManager.getReporter().reportEventValue(
                "loginFailed", "{\"data\":\"not support\",\"code\":-1000}"
            );

            callback.activity.callCocosJs(CallbackMessage.loginResult(false, "not support"));
        }
    }

    /**
     * Same check as requestLogin but without its ad side effects; only the failed result is sent
     * when no user center exists.
     */
    public static void requestTokenAndSsoid() {
        UserCenterManager manager = UserCenterManager.instance;
        ExtraBundle bundle = ExtraBundle.INSTANCE;
        LoginResultCallback callback = new LoginResultCallback(sGameActivity);
        if (manager.userCenter != null) {
            AsyncExecutor.execute(new UserSignatureTask(manager, sGameActivity, bundle, callback));
        } else {
            sGameActivity.callCocosJs(CallbackMessage.loginResult(false, "not support"));
        }
    }

    /**
     * 查询当前渠道平台标识
     * @return 平台标识
     */
    public static String queryPlatform() {
        // The tag of the channel from GameApplication.getAdPlatform; FunctionBridgeContainer
        // answers the same way.
        return GameApplication.getAdPlatform().tag;
    }

    /**
     * 获取用户实名认证状态
     */
    public static void doGetVerifiedInfo() {
        sGameActivity.mWaitRunHost.enqueue(new Runnable() {
            @Override
            public void run() {
                sGameActivity.runOnUiThread(BridgeContainer::requestVerifiedInfo);
            }
        });
    }

    /**
     * 获取用户实名认证状态
     */
    public static void requestVerifiedInfo() {
        UserCenterManager manager = UserCenterManager.instance;
        VerifiedInfoCallback callback = new VerifiedInfoCallback(sGameActivity);
        if (manager.userCenter != null) {
            // The outcome goes to the game through VerifiedInfoCallback.
            AsyncExecutor.execute(new VerifiedInfoTask(manager, sGameActivity, callback));
        } else {
            // Without a user center the game gets -1 and an empty string.
            sGameActivity.callCocosJs(new CallbackMessage<>("onGetVerifiedInfoCallBack",
                    -1, ""));
        }
    }

    /**
     * 获取用户信息
     */
    public static void doGetUserInfo() {
        sGameActivity.mWaitRunHost.enqueue(new Runnable() {
            @Override
            public void run() {
                sGameActivity.runOnUiThread(BridgeContainer::requestUserInfo);
            }
        });
    }

    /**
     * 获取用户信息
     */
    public static void requestUserInfo() {
        UserCenterManager manager = UserCenterManager.instance;
        // A fresh bundle here, while login and token requests share ExtraBundle.INSTANCE.
        ExtraBundle bundle = new ExtraBundle();
        UserInfoCallback callback = new UserInfoCallback(sGameActivity);
        if (manager.userCenter != null) {
            AsyncExecutor.execute(new UserInfoTask(manager, sGameActivity, bundle, callback));
        } else {
            sGameActivity.callCocosJs(new CallbackMessage<>("onUserInfoCallBack",
                    -1, "not support"));
        }
    }

    /**
     * 初始化
     */
    public static void init(GameV2Activity act) {
        // Must run before any other method here; a later call replaces the activity all methods
        // use.
        sGameActivity = act;
    }

    public static void jumpLeisureSubject() {
        sGameActivity.mWaitRunHost.enqueue(new Runnable() {
            @Override
            public void run() {
                sGameActivity.runOnUiThread(BridgeContainer::doJumpLeisureSubject);
            }
        });
    }

    public static void doJumpLeisureSubject() {
        UserCenterManager manager = UserCenterManager.instance;
        //仅OPPO渠道跳转
        if (manager.userCenter != null && GameApplication.getAdPlatform() == AdChannel.OPPO) {
            manager.userCenter.jumpLeisureSubject();
        }
        // The skip flag is set on every call, whether or not the jump happened.
        HotStartSplashAdActivity.skipState.flag.set(true);
    }

    /**
     * Returns true before setup, when the "s_a_d_a_r_f" control is absent, or when its value does
     * not parse; it is false only for a parsed non-zero value. Example: "0" gives true, "1" gives
     * false, "x" stays true.
     */
    public static boolean checkSwitchOfSplashAdDisplay() {
        if (!sGameActivity.otherOperationsDone) {
            return true;
        }

        boolean checkResult = true;
        AdControlItem controlItem = AdConfigManager.getInstance().getAdControl("s_a_d_a_r_f");
        if (null != controlItem) {
            try {
                checkResult = (Integer.parseInt(controlItem.getValue()) == 0);
            } catch (Throwable e) {
                //配置值无法解析时保持默认开启
            }
        }

        return checkResult;
    }

}
