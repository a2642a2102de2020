/*
 * Runs work on the main thread and offers a shared, unbounded cached pool, which AdInvoker uses
 * for requests.
 */
package core.util;

import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtil {

    public static void runOnMainThread(Runnable runnable) {
        // On the main looper the runnable runs at once and synchronously. Otherwise it is posted
        // to run later through SdkGlobals.mainHandler.
        boolean runOnMain = Looper.myLooper() == Looper.getMainLooper();
        if (runOnMain) {
            runnable.run();
        } else {
            SdkGlobals.mainHandler.post(runnable);
        }
    }


    public static final ExecutorService cachedExecutor = Executors.newCachedThreadPool();

    static {
        Executors.newSingleThreadExecutor();
        Executors.newSingleThreadScheduledExecutor();
    }
}
