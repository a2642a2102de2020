package ads.reward.listener;

import android.text.TextUtils;

import app.sdk.common.analytics.Analytics;
import app.ads.core.AppConfig;
import app.ads.core.MmkvStore;
import app.ads.core.TaskMarker;

import java.text.SimpleDateFormat;

/**
 * Counts rewarded videos per day in the "obvavoConf" store and sends the count to analytics.
 */
public final class DailyVideoCounter implements TaskMarker
{
    public static final DailyVideoCounter INSTANCE;

    static {
        INSTANCE = new DailyVideoCounter();
    }

    public final void run() {
        final SimpleDateFormat dateFormat = AppConfig.DATE_FORMAT;
        // Start a new count when the stored day is not today.
        if (!TextUtils.equals(dateFormat.format(Long.valueOf(MmkvStore.getStore("obvavoConf").getLong("s_p_v_d_k", 0L)))
                , dateFormat.format(Long.valueOf(System.currentTimeMillis())))) {
            // Both the day and the count are reset before counting this video.
            MmkvStore.getStore("obvavoConf").putLong("s_p_v_d_k", System.currentTimeMillis());
            MmkvStore.getStore("obvavoConf").putInt("s_p_v_c_k", 0);
        }
        final int n = MmkvStore.getStore("obvavoConf").getInt("s_p_v_c_k", 0) + 1;
        MmkvStore.getStore("obvavoConf").putInt("s_p_v_c_k", n);
        // Counts above 100 share one event, e.g. the 101st gives "v_Video_100+".
        Analytics.getInstance().onEvent("v_Video_" + ((n <= 100) ? Integer.toString(n) : "100+"));
        Analytics.getInstance().onEvent("s_Video");
    }
}
