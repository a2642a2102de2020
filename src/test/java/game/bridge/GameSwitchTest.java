/*
 * Checks the more-game switch query the script makes: it answers code 0 while the local server
 * runs and saves the served status in AppConfig, then answers code 1 once the server has stopped.
 * The server is started before the activity is built.
 */
package game.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.obvavo.cocosplayer.bridge.FunctionBridgeContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import app.ad.cache.StubServices;
import app.ads.core.AppConfig;
import devserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameSwitchTest {

    @Test
    public void answersServedStatusThenDefaultWhenServiceIsDown() throws Exception {
        StubServer server = StubServices.start();
        Robolectric.buildActivity(GameActivity.class).setup();

        assertTrue(query().contains("ly.onMoreGameSwitchCallback({\"code\":0,\"data\":\"\"});"));
        // getInt returns 0 despite the default of 1 only when a stored 0 exists, so this shows the
        // served status was saved.
        assertEquals(0, AppConfig.getConfig().getInt("c_g_s_k", 1));

        server.stop();
        // The stored 0 is not reused: with the service down, the answer falls back to code 1.
        assertTrue(query().contains("ly.onMoreGameSwitchCallback({\"code\":1,\"data\":\"\"});"));
    }

    /** The script's call; the answer comes back through evalString (printed by the stand-in). */
    private static String query() throws InterruptedException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        // Autoflush makes each printed line reach the buffer at once; the old stream is restored
        // in finally even if the query throws.
        System.setOut(new PrintStream(out, true));
        try {
            FunctionBridgeContainer.queryCollectionGameSwitch();
            // Up to 100 rounds of 50 ms, about five seconds. Sleeping before idling gives
            // background work time to post its answer to the main looper.
            for (int i = 0; i < 100 && !out.toString().contains("onMoreGameSwitchCallback"); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            System.setOut(old);
        }
        // Returns all captured output, not only the callback, so callers check it with contains.
        return out.toString();
    }
}
