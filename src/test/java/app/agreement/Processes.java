package app.agreement;

import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.obvavo.ads.component.HotStartSplashAdActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Collections;

import app.ad.cache.AdConfigManager;
import app.ad.cache.AdFactoryRegistry;
import app.ad.core.AdLoaderFactory;
import app.ads.core.ActivityTracker;
import app.ads.core.MmkvStore;
import app.sdk.ads.selection.floaticon.FloatAdApp;
import f.c.e.usercenter.UserCenterManager;

/**
 * The app's two processes under Robolectric, for tests with @LazyApplication(LAZY): Robolectric's
 * application is the ":agreementAuth" one, the main process is a second GameApplication on the
 * same files, made the current application.
 */
public final class Processes {
    public static final String PACKAGE = "com.obvavo.core";

    public static void setProcessName(String name) {
        // A single entry under this pid, so the given name is the only process name in the list.
        new ShadowActivityManager().setProcesses(Collections.singletonList(
                new RunningAppProcessInfo(name, Process.myPid(), new String[]{PACKAGE})));
    }

    public static Application agreementProcess() {
        setProcessName(PACKAGE + ":agreementAuth");
        // Under @LazyApplication this is created on first call.
        return RuntimeEnvironment.getApplication();
    }

    /** Attaches a main-process GameApplication (runs the gate); the caller runs onCreate. */
    public static GameApplication attachMain(Application agreementApp) {
        setProcessName(PACKAGE);
        GameApplication app = new GameApplication();
        // Application.attach is hidden, so reflection calls it. The new app gets the agreement
        // app's base context, so both share files and cache dirs.
        ReflectionHelpers.callInstanceMethod(Application.class, app, "attach",
                ClassParameter.from(Context.class, agreementApp.getBaseContext()));
        return app;
    }

    /** The main process started behind an accepted agreement, made the current application. */
    public static GameApplication startMain() throws Exception {
        // A new process: statics outlive a test in the JVM, so none of an earlier test's stores,
        // config, loader, pools, user center or show times stays.
        MmkvStore.STORES.clear();
        AdConfigManager.instance = null;
        AdConfigManager.lastFetchMillis = AdConfigManager.lastCheckMillis = 0;
        AdConfigManager.lastRetryMillis = AdConfigManager.lastLoadMillis = 0;
        AdFactoryRegistry.instance = null;
        ActivityTracker.instance = null;
        FloatAdApp.instance = null;
        UserCenterManager.instance = null;
        AdLoaderFactory.loaderRef.set(null);
        HotStartSplashAdActivity.lastShowMillis = 0;
        HotStartSplashAdActivity.skipState.flag.set(false);
        HotStartSplashAdActivity.isShowing.set(false);
        Application agreementApp = agreementProcess();
        // An empty cert file marks the agreement as accepted, so attachMain passes the gate
        // without waiting on the screen. Mode 0 is MODE_PRIVATE.
        agreementApp.openFileOutput("agreement_auth.cert", 0).close();
        GameApplication app = attachMain(agreementApp);
        // Made current before onCreate, so lookups of the application during onCreate get the main
        // one.
        RuntimeEnvironment.application = app;
        app.onCreate();
        return app;
    }
}
