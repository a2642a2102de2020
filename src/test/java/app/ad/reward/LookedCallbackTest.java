package app.ad.reward;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.obvavo.cocosplayer.bridge.BridgeContainer;
import com.obvavo.cocosplayer.component.GameV2Activity;
import com.xiaomi.ad.mediation.MMAdStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

import app.ad.cache.AdConfigManager;
import app.ads.AdType;
import app.agreement.Processes;

/** Reward videos and interstitials from the game script's calls to its ly.onLookedCallBack answer. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LookedCallbackTest {
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    final PrintStream stdout = System.out;
    View decor;

    @Before
    public void openGame() throws Exception {
        Processes.startMain();
        System.setOut(new PrintStream(out, true));
        GameV2Activity activity = Robolectric.buildActivity(GameV2Activity.class).setup().get();
        decor = activity.getWindow().getDecorView();
        AdConfigManager.lastLoadMillis = 0;
        AdConfigManager.lastRetryMillis = 0;
        idle(3000);
    }

    @After
    public void restore() {
        System.setOut(stdout);
    }

    void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    boolean answered(int code, String data) {
        return out.toString().contains("ly.onLookedCallBack({\"code\":" + code + ",\"data\":\"" + data + "\"});");
    }

    @Test
    public void watchedVideoAnswersCode1() {
        BridgeContainer.showRewardVideoAd();
        idle(0);
        assertNotNull(decor.findViewWithTag(MMAdStandIn.TAG_SKIP));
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
        BridgeContainer.interstitialIsReady(inters);
        idle(0);
        assertTrue(BridgeContainer.interstitialIsReady(inters));
        BridgeContainer.showInterstitialAd(inters);
        idle(0);
        decor.findViewWithTag(MMAdStandIn.TAG_CLOSE).performClick();
        idle(0);
        assertTrue(answered(1, "inters"));
        BridgeContainer.showInterstitialAd(inters);
        idle(0);
        assertTrue(answered(0, "inters"));
    }
}
