/*
 * Checks how AdConfigManager combines its bundled asset config with the config served by the stub
 * server. Each test starts the stub through StubServices and stops it afterwards. The refresh
 * helper runs one fetch task directly and waits for its HTTP calls, rather than waiting for the
 * timer. One test reads the asset values, then the served ones, then the served banner id again
 * after the singleton and stores are dropped. The other stores an older c_v_n, then expects the
 * asset values after a restart and after a refresh against the stopped server.
 */
package app.ad.cache;

import static app.ad.cache.StubServices.bannerId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ads.core.MmkvStore;
import devserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdConfigManagerTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServices.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The refresh the timer runs (30 s, then every 60 s: a real java.util.Timer). */
    private static void refresh(AdConfigManager manager) throws InterruptedException {
        new RemoteConfigFetchTask(manager).run();
        StubServices.awaitCalls();
    }

    @Test
    public void readsAssetFirstThenServedConfigAlsoAtNextStart() throws Exception {
        AdConfigManager manager = AdConfigManager.getInstance();
        assertEquals("banner_1", bannerId(manager));
        assertEquals(10000, manager.getLongConf("showBannerIntervalTime", 0));
        assertFalse(manager.isAdBlocked());

        refresh(manager);
        assertEquals("banner_served", bannerId(manager));
        assertEquals(20000, manager.getLongConf("showBannerIntervalTime", 0));
        // served d_a_a_i_e = -1: no ad requests, fixed intervals
        assertTrue(manager.isAdBlocked());

        // Dropping the singleton and the cached stores makes getInstance build a new manager,
        // which must still read the served banner id.
        AdConfigManager.instance = null;
        MmkvStore.STORES.clear();
        assertEquals("banner_served", bannerId(AdConfigManager.getInstance()));
    }

    @Test
    public void newAppVersionReseedsFromAssetAndFailedRefreshKeepsIt() throws Exception {
        AdConfigManager manager = AdConfigManager.getInstance();
        refresh(manager);
        // StubServices sets the version name to 1.0, so a stored "0.9" makes the next start see a
        // different app version.
        manager.prefs.putString("c_v_n", "0.9");
        AdConfigManager.instance = null;
        manager = AdConfigManager.getInstance();
        assertEquals("banner_1", bannerId(manager));

        // With the server stopped the fetch fails, and the asset values must stay.
        server.stop();
        refresh(manager);
        assertEquals("banner_1", bannerId(manager));
    }
}
