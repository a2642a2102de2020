/*
 * Static holder for the SDK's app context and settings, plus a main-thread Handler created when
 * the class loads. checkInit throws while appContext is null, and AdInvoker and PrefsStore call it
 * before use.
 */
package core.util;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class SdkGlobals {

    public static Context appContext;
    public static Handler workHandler;
    public static Handler mainHandler;
    public static String appId;
    public static boolean debugMode;
    public static boolean testMode;

    static {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static void checkInit() {
        if (appContext == null) {
            throw new IllegalStateException("MimoSdk & GlobalHolder must init before using");
        }
    }

    public static Application getApplication() {
        checkInit();
        // If the stored context is not itself the Application, its application context is cast
        // instead.
        if (appContext instanceof Application) {
            return (Application) appContext;
        }
        return (Application) appContext.getApplicationContext();
    }

}
