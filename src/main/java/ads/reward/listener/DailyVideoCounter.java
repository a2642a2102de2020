package ads.reward.listener;

import android.text.TextUtils;

import app.ads.stats.StatsManager;
import app.ads.core.AppConfig;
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
        if (!TextUtils.equals(dateFormat.format(Long.valueOf(AppConfig.getConfig().getLong("s_p_v_d_k", 0L)))
                , dateFormat.format(Long.valueOf(System.currentTimeMillis())))) {
            // Both the day and the count are reset before counting this video.
            AppConfig.getConfig().putLong("s_p_v_d_k", System.currentTimeMillis());
            AppConfig.getConfig().putInt("s_p_v_c_k", 0);
        }
        final int n = AppConfig.getConfig().getInt("s_p_v_c_k", 0) + 1;
        AppConfig.getConfig().putInt("s_p_v_c_k", n);
        // Counts above 100 share one event, e.g. the 101st gives "v_Video_100+".
        StatsManager.getInstance().onEvent("v_Video_" + ((n <= 100) ? Integer.toString(n) : "100+"));
        StatsManager.getInstance().onEvent("s_Video");
    }
}
