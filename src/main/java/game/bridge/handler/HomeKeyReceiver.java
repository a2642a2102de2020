/*
 * Broadcast receiver that records when the user leaves through the home or recent apps key. The
 * intent goes through HomeKeyFilter and then ReasonExtractor. When the resulting reason is homekey
 * or recentapps, the current wall-clock time is written to the activity's pauseTimeMillis.
 */
package game.bridge.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obvavo.cocosplayer.component.GameV2Activity;

import app.ads.core.Optional;

import java.util.Objects;

public class HomeKeyReceiver extends BroadcastReceiver {

    public final GameV2Activity activity;

    public HomeKeyReceiver(GameV2Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Optional optional =
                Optional.of(intent).map(HomeKeyFilter.INSTANCE).map(ReasonExtractor.INSTANCE);

        if (optional.value != null) {

            String str = (String) optional.value;
            Objects.requireNonNull(this);
            // Any other reason leaves pauseTimeMillis unchanged.
            if ("homekey".equals(str) || "recentapps".equals(str)) {
                this.activity.pauseTimeMillis = System.currentTimeMillis();
            }

        }
    }
}
