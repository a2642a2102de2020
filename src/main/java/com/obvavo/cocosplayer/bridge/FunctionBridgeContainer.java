/*
 * Smaller static bridge for the Cocos game over a game.bridge GameActivity held in sCocosActivity,
 * which init sets and every activity method reads. It has no deferred queue and no setup gate. UI
 * work goes straight to runOnUiThread, and stats calls go to StatsManager's reporter on the
 * caller's thread.
 */
package com.obvavo.cocosplayer.bridge;

import android.annotation.SuppressLint;

import androidx.annotation.Keep;

import app.agreement.GameApplication;
import f.c.d.dialog.FeedbackDialog;
import app.ads.stats.StatsManager;
import app.ads.stats.StatsReporter;
import app.ads.core.ExtraBundle;
import app.channel.AdChannel;
import game.bridge.GameActivity;
import game.bridge.GameSwitchHandler;

/**
 * cocos通信信息处理
 */
@Keep
public class FunctionBridgeContainer {

    /**
     * Null until init runs; each method that uses the activity dereferences it without a check.
     */
    @SuppressLint("StaticFieldLeak")
    private static GameActivity sCocosActivity;

    /**
     * 初始化
     */
    public static void init(GameActivity activity) {
        sCocosActivity = activity;
    }

    /**
     * 查询当前渠道平台标识
     * @return 平台标识
     */
    public static String queryPlatform() {
        return GameApplication.getAdPlatform().tag;
    }

    /**
     * 异步查询开关类型
     */
    public static void queryCollectionGameSwitch() {
        // The activity runs the query, and the answer goes to the game through GameSwitchHandler.
        sCocosActivity.asyncQueryCollectionGameSwitch(new GameSwitchHandler(sCocosActivity));
    }

    /**
     * 弹Toast
     * @param title
     */
    public static void showToast(final String title) {
        sCocosActivity.runOnUiThread(() -> sCocosActivity.showToast(title));
    }

    public static void postUserAgreementMessage() {
        // The page is opened by whatever mGameHandler does with this message code.
        sCocosActivity.mGameHandler.sendEmptyMessage(GameActivity.REQUEST_SHOW_USER_AGREEMENT_PAGE);
    }

    /**
     * 页面显示
     */
    public static void showUserAgreement() {
        // Posts straight to the UI thread; unlike BridgeContainer there is no queue in between.
        sCocosActivity.runOnUiThread(FunctionBridgeContainer::postUserAgreementMessage);
    }

    public static void postPrivacyPolicyMessage() {
        sCocosActivity.mGameHandler.sendEmptyMessage(GameActivity.REQUEST_SHOW_PRIVACY_POLICY_PAGE);
    }

    /**
     *  页面显示
     */
    public static void showPrivacyPolicy() {
        sCocosActivity.runOnUiThread(FunctionBridgeContainer::postPrivacyPolicyMessage);
    }

    /**
     * 记录游戏打开事件
     * @param extraParams
     */
    public static void enterGameEvent(String extraParams) {
        StatsReporter reporter = StatsManager.getReporter();
        ExtraBundle bundle = new ExtraBundle();
        bundle.values.put("game", extraParams);
        reporter.reportEvent("inter_game", bundle);
    }

    /**
     * 记录游戏开始事件
     */
    public static void gameContentShow() {

    }

    /**
     * Sends one event whose four values are keyed game_level, game_status, game_duration and
     * game_user_level.
     */
    public static void gameLevelEvent(String gameLevel, int status, long gameDuration, String extraParams) {
        StatsReporter reporter = StatsManager.getReporter();
        ExtraBundle bundle = new ExtraBundle();
        bundle.values.put("game_level", gameLevel);
        bundle.values.put("game_status", status);
        bundle.values.put("game_duration", gameDuration);
        bundle.values.put("game_user_level", extraParams);
        reporter.reportEvent("um_plus_game_level", bundle);
    }

    /**
     * 记录游戏结束事件
     * @param extraParams 游戏关卡
     * @param score 游戏得分
     */
    public static void gameOverEvent(String extraParams, long score) {
        sCocosActivity.reportGameDuration(extraParams, score);
    }

    /**
     * 通用事件, 通知sdk记录功能节点事件
     * @param extraParams 事件名
     */
    public static void ordinaryEvent(String extraParams) {
        // The game's string is used directly as the event name, with no bundle.
        StatsManager.getReporter().onEvent(extraParams);
    }

    /**
     * 反馈
     */
    public static void showFeedback() {
        sCocosActivity.runOnUiThread(FunctionBridgeContainer::showFeedbackDialog);
    }

    public static void showFeedbackDialog() {
        // 小米渠道不显示反馈框
        if (GameApplication.getAdPlatform() != AdChannel.XIAOMI) {
            // The dialog is created on first use and stored on the activity, so later calls show
            // the same instance.
            if (sCocosActivity.feedbackDialog == null) {
                sCocosActivity.feedbackDialog = new FeedbackDialog(sCocosActivity);
            }
            sCocosActivity.feedbackDialog.show();
        }
    }

    /**
     * 手机震动
     * @param time 震动时间
     * @param amplitude 震动强度
     */
    public static void shock(final int time, final int amplitude) {
        // vibrate takes (strength, duration).
        sCocosActivity.runOnUiThread(() -> sCocosActivity.vibrate(amplitude, time));
    }
}
