/*
 * Covers GameV2Activity as opened by OpenedGame: the logo page and the calls held until startup
 * work ends, then the toast, vibration, platform, terms and feedback calls of both bridge classes,
 * the stats events and the home-key broadcast. Stats are checked through the log lines written
 * under the StatsReporter tag, and answers to the script through the captured standard output.
 */
package com.obvavo.cocosplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;

import com.obvavo.cocosplayer.bridge.BridgeContainer;
import com.obvavo.cocosplayer.bridge.FunctionBridgeContainer;
import com.obvavo.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;


import app.agreement.GameApplication;
import app.ads.core.ActivityTracker;
import app.ads.stats.StatsReporter;
import app.channel.AdChannel;
import game.bridge.handler.HomeKeyReceiver;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GameScreenTest extends OpenedGame {
    private boolean reported(String event) {
        // A prefix match, so an event counts whatever follows its name in the log message.
        return ShadowLog.getLogsForTag(StatsReporter.TAG).stream().anyMatch(e -> e.msg.startsWith(event));
    }

    @Test
    public void opensWithLogoThenRunsQueuedCalls() {
        ViewGroup game = activity.findViewById(R.id.game_content);
        View logo = activity.findViewById(R.id.obvavo_game_logo_page);
        // Before any idling the game content holds one child and the logo page is visible.
        assertEquals(1, game.getChildCount());
        assertEquals(View.VISIBLE, logo.getVisibility());
        BridgeContainer.showBannerAd(1);
        BridgeContainer.showToast("queued");
        // Of the two calls made before startup work ends, only one is held in the host's pending
        // list; the toast still appears once the wait is over.
        assertEquals(1, activity.mWaitRunHost.pending.size());
        idle(3000);
        // 3 s lets the startup work finish and the held calls run.
        assertTrue(activity.otherOperationsDone);
        assertEquals("queued", ShadowToast.getTextOfLatestToast());
        idle(1000);
        // The logo page is hidden a further second later.
        assertEquals(View.GONE, logo.getVisibility());
    }

    @Test
    public void toastVibrateAndPlatformFromTheBridges() {
        // The other tests here idle 3 s first, so bridge calls run at once instead of being held.
        idle(3000);
        FunctionBridgeContainer.showToast("hello");
        BridgeContainer.shock(1000, 50);
        idle(0);
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        // The shadow Vibrator reports the length of the last vibration: 1000 ms from shock(1000,
        // 50).
        assertEquals(1000, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
        // Strength 0 still vibrates, at the lowest amplitude.
        BridgeContainer.shock(500, 0);
        idle(0);
        assertEquals(500, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
        // Both bridge classes answer the same platform string.
        assertEquals("xiaomiAd", BridgeContainer.queryPlatform());
        assertEquals("xiaomiAd", FunctionBridgeContainer.queryPlatform());
    }

    @Test
    public void termsPagesOpenFromBothBridges() {
        idle(3000);
        BridgeContainer.showPrivacyPolicy();
        idle(0);
        // Each terms page opens as an AlertDialog whose title is the matching string resource.
        assertEquals(activity.getString(R.string.terms_privacy_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        FunctionBridgeContainer.showUserAgreement();
        idle(0);
        assertEquals(activity.getString(R.string.terms_user_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void feedbackDialogIsNotShownOnXiaomi() {
        FunctionBridgeContainer.showFeedback();
        idle(0);
        // With the channel the process starts with, showFeedback creates no dialog.
        assertNull(activity.feedbackDialog);
        // Switching the channel static makes the next call show the dialog.
        GameApplication.adPlatform = AdChannel.OPPO;
        FunctionBridgeContainer.showFeedback();
        idle(0);
        assertTrue(activity.feedbackDialog.isShowing());
        activity.feedbackDialog.input.setText("more levels");
        activity.feedbackDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        // The positive button reports the typed text as a feedback event.
        assertTrue(reported("feedback more levels"));
    }

    @Test
    public void gameEventsAreReported() {
        // No idling here: these calls report at once, without waiting for startup work.
        BridgeContainer.enterGameEvent("g1");
        FunctionBridgeContainer.gameLevelEvent("3", 1, 60L, "7");
        FunctionBridgeContainer.gameOverEvent("g1", 120L);
        FunctionBridgeContainer.ordinaryEvent("shop_open");
        assertTrue(reported("inter_game") && reported("um_plus_game_level") && reported("game_duration") && reported("shop_open"));
    }

    @Test
    public void homeKeyRecordsTheBackgroundTimeUntilDestroyed() {
        // The system broadcast with reason "homekey" makes the activity record the time it went to
        // the background.
        activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idle(0);
        assertTrue(activity.pauseTimeMillis > 0);
        assertTrue(ActivityTracker.getInstance().activityStates.containsKey(activity));
        // Destroying removes the activity from ActivityTracker and unregisters its HomeKeyReceiver
        // from the application.
        controller.pause().stop().destroy();
        assertFalse(ActivityTracker.getInstance().activityStates.containsKey(activity));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(w -> w.broadcastReceiver instanceof HomeKeyReceiver));
    }
}
