/*
 * Exercises reward videos and interstitials through the bridge calls a game script makes, inside
 * the game harness inherited from OpenedGame. The tests check the ly.onLookedCallBack lines that
 * appear in its output. Set-up keeps the decor view for tag lookups and idles 3 s first. A video
 * watched to the end answers code 1, and its close adds no code 0; a skipped video answers only 0.
 * A closed interstitial answers 1, and a second show straight after answers 0.
 */
package app.ad.reward;

import static org.junit.Assert.*;

import android.view.View;

import com.obvavo.cocosplayer.bridge.BridgeContainer;
import com.xiaomi.ad.mediation.MMAdStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;


import com.obvavo.cocosplayer.OpenedGame;
import app.ads.AdType;

/** Reward videos and interstitials from the game script's calls to its ly.onLookedCallBack answer. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LookedCallbackTest extends OpenedGame {
    View decor;

    @Before
    public void otherOperations() {
        // Views are found by tag from the window's decor view, so the lookups work wherever the
        // ads attach their views.
        decor = activity.getWindow().getDecorView();
        idle(3000);
    }

    boolean answered(int code, String data) {
        // Matches the exact call text. For example, code 1 with data "video" must appear as
        // ly.onLookedCallBack({"code":1,"data":"video"}); so the quoting must match what the
        // bridge writes.
        return out.toString().contains("ly.onLookedCallBack({\"code\":" + code + ",\"data\":\"" + data + "\"});");
    }

    @Test
    public void watchedVideoAnswersCode1() {
        BridgeContainer.showRewardVideoAd();
        idle(0);
        assertNotNull(decor.findViewWithTag(MMAdStandIn.TAG_SKIP));
        // Idling for the full video length lets the video end before the check.
        idle(MMAdStandIn.VIDEO_MILLIS);
        assertTrue(answered(1, "video"));
        decor.findViewWithTag(MMAdStandIn.TAG_CLOSE).performClick();
        idle(0);
        assertFalse(answered(0, "video"));
    }

    @Test
    public void skippedVideoAnswersCode0() {
        BridgeContainer.showRewardVideoAd();
        idle(0);
        decor.findViewWithTag(MMAdStandIn.TAG_SKIP).performClick();
        idle(MMAdStandIn.VIDEO_MILLIS);
        assertTrue(answered(0, "video"));
        assertFalse(answered(1, "video"));
    }

    @Test
    public void closedInterstitialAnswersCode1() {
        int inters = AdType.INTERSTITIAL_AD.code;
        // The first query's result is ignored; the looper is idled before the asserting query so
        // that whatever the query posts has run.
        BridgeContainer.interstitialIsReady(inters);
        idle(0);
        assertTrue(BridgeContainer.interstitialIsReady(inters));
        BridgeContainer.showInterstitialAd(inters);
        idle(0);
        decor.findViewWithTag(MMAdStandIn.TAG_CLOSE).performClick();
        idle(0);
        assertTrue(answered(1, "inters"));
        // With no new load between them, the second show answers code 0.
        BridgeContainer.showInterstitialAd(inters);
        idle(0);
        assertTrue(answered(0, "inters"));
    }
}
