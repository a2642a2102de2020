/*
 * Shared set-up for the config tests. start() resets the application reference, the stores, the
 * config singleton and the app config. It then starts the stub server from the stubserver resource
 * folder, sets the package version name to 1.0, and puts the server's base URL in the meta-data
 * that RequestClient reads. awaitCalls polls the HTTP dispatcher until no call is running, and
 * bannerId reads the first banner item id.
 */
package app.ad.cache;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.ad.core.model.AdItem;
import app.ads.AdType;
import app.ads.core.AppConfig;
import app.ads.core.MmkvStore;
import app.agreement.GameApplication;
import app.game.agreement.http.RequestClient;
import devserver.StubServer;
import okhttp3.Dispatcher;

/** Test set-up: a fresh main process (version 1.0) whose service setting points at the stub. */
public final class StubServices {
    public static StubServer start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GameApplication.application = app;
        MmkvStore.STORES.clear();
        AdConfigManager.instance = null;
        AppConfig.initConfig(app);
        // The address comes from server.baseUrl(), so nothing else depends on the port passed
        // here.
        StubServer server = StubServer.start(0, new File(StubServices.class.getResource("/stubserver").toURI()));
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionName = "1.0";
        info.applicationInfo.metaData.putString(RequestClient.BASE_URL_META, server.baseUrl());
        return server;
    }

    /** Waits for the HTTP calls in flight (real threads). */
    public static void awaitCalls() throws InterruptedException {
        Dispatcher dispatcher = RequestClient.getInstance().httpClient.dispatcher();
        // Polls every 50 ms for at most 100 rounds, about 5 s, and does not fail on timeout; a
        // call still running then shows up only as a later assertion failure.
        for (int i = 0; i < 100 && dispatcher.runningCallsCount() > 0; i++) {
            Thread.sleep(50);
        }
    }

    static String bannerId(AdConfigManager manager) {
        // The first banner item's id is enough to tell the asset config from the served one.
        AdItem item = manager.getAdConfs(AdType.BANNER_AD).get(0);
        return item.getItemId();
    }
}
