/*
 * Sends diagnostic events to the analytics service. trackWithComponent and trackSimple both build
 * a custom Action through buildAction and pass it to track under a fixed config key. track drops
 * every event while enabled is false, and otherwise runs the tracker call on a cached thread pool
 * so callers are not blocked. The static initializer gets the Analytics instance when the class
 * first loads, so SdkGlobals must be ready by then.
 */
package app.tracking.event;

import android.content.Context;
import android.text.TextUtils;

import app.landing.ResourceUtils;
import app.task.SafeRunnable;
import core.util.Logger;
import core.util.SdkFlags;
import core.util.SdkGlobals;
import core.util.ThreadUtil;
import dispatch.AdData;

import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.Actions;
import com.xiaomi.analytics.Analytics;
import com.xiaomi.analytics.LogEvent;

/**
 * <pre>
 *     description: 上报诊断类日志的工具类，每次调用都需要带上 startTime、msg 等信息，
 *     如果有广告信息，还会带上 upId、adId 等广告信息。
 * </pre>
 */
public final class DiagnosisTracker {
    private static final String CONFIG_KEY = "systemadsolution_sdkdiagnosislog";

    public static Analytics analytics;
    public static boolean enabled = true;

    static {
        // Runs before appContext and debugMode are read for the Analytics instance.
        SdkGlobals.checkInit();
        Analytics instance = Analytics.getInstance(SdkGlobals.appContext);
        analytics = instance;
        instance.setDebugOn(SdkGlobals.debugMode);
    }

    public static Action buildAction(
            String upId,
            String url,
            long startTime,
            Context context,
            String e,
            String r,
            String adid,
            String msg
    ) {
        // Latency is the elapsed milliseconds since startTime; a start 250 ms ago gives lat 250.
        long lat = System.currentTimeMillis() - startTime;
        Action action = Actions.newCustomAction()
                .addParam("e", e)
                .addParam("upId", upId)
                .addParam("url", url)
                .addParam("lat", lat)
                .addParam("r", r)
                .addParam("adId", adid)
                .addParam("msg", msg)

                .addParam("pn", context.getPackageName())
                .addParam("ver", "5.1.1")
                .addParam("n", ResourceUtils.getAppName(context))
                .addParam("traceId", SdkGlobals.traceId)
                .addParam("biz", "mimo");
        return action;
    }
    
    public static void trackWithComponent(String upId, AdData adData, String e, String r, long startTime, String msg) {
        SdkGlobals.checkInit();
        // The URL comes from the first item, or null when the item list is null or empty.
        track(CONFIG_KEY, buildAction(upId, adData.itemInfoList != null && adData.itemInfoList.size() > 0 ? adData.itemInfoList.get(0).url : null, startTime, SdkGlobals.appContext, e, r, String.valueOf(adData.adId), msg));
    }

    public static void trackSimple(String upId, String e, String r, long startTime, String msg) {
        SdkGlobals.checkInit();
        // With no ad data, the url and adId parameters are sent as empty strings.
        track(CONFIG_KEY, buildAction(upId, "", startTime, SdkGlobals.appContext, e, r, "", msg));
    }

    /**
     * 统一上报入口
     *
     * @param action {@link Action}
     */
    public static void track(final String key, final Action action) {
        if (!enabled) return;
        if (TextUtils.isEmpty(key)) {
            Logger.error("DiagnosisTracker", "Empty config key or null action");
            return;
        }
        ThreadUtil.cachedExecutor.execute(new SafeRunnable("DiagnosisTracker", "doTrack") {
            @Override
            public void execute() {
                // guidEnabled is read when the task runs on the pool, not when track is called.
                analytics.getTracker(key).track("com.miui.systemAdSolution", action, SdkFlags.guidEnabled ? LogEvent.IdType.TYPE_GUID : LogEvent.IdType.TYPE_DEFAULT);
            }
        });
    }
}
