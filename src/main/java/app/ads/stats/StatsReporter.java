package app.ads.stats;

import android.util.Log;

import app.ads.core.ExtraBundle;

/**
 * Reports the game's and the ads' events. No analytics service is part of this build, so each
 * event is written to the log under the tag "StatsReporter".
 */
public class StatsReporter {
    public static final String TAG = "StatsReporter";

    public void onEvent(String event) {
        Log.i(TAG, event);
    }

    public void reportEvent(String event, ExtraBundle extras) {
        // extras must not be null; its values are appended after a space in their own text form.
        Log.i(TAG, event + " " + extras.values);
    }

    public void reportEventValue(String event, String value) {
        Log.i(TAG, event + " " + value);
    }

    public void reportError(String event, Throwable throwable) {
        // Errors go out at error level with the throwable's stack trace; the other events at info
        // level.
        Log.e(TAG, event, throwable);
    }
}
