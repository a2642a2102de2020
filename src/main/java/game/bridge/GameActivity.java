/*
 * Extends the Cocos AppActivity with services that the game script side relies on. Script
 * callbacks are wrapped in ScriptCallbackRunnable and run on the GL thread. Stats go through the
 * shared StatsManager reporter, and device feedback uses the system vibrator and long toasts.
 * onCreate hands the activity to FunctionBridgeContainer after the superclass setup, and onDestroy
 * closes any dialog still held in feedbackDialog.
 */
package game.bridge;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.widget.Toast;

import com.obvavo.cocosplayer.bridge.FunctionBridgeContainer;

import app.ads.core.ExtraBundle;
import f.c.d.dialog.FeedbackDialog;
import app.ads.stats.StatsManager;
import app.ads.stats.StatsReporter;
import game.bridge.model.CallbackMessage;

import org.cocos2dx.javascript.AppActivity;

public class GameActivity extends AppActivity {

    public GameActivity() {
    }

    /**
     * This is public and null until assigned; onDestroy dismisses it only when it is set.
     */
    public FeedbackDialog feedbackDialog;

    /**
     * Only a failure while queueing onto the GL thread is caught and reported as a callCocosJS
     * error; errors thrown later inside the runnable are not caught here.
     */
    public void callCocosJs(CallbackMessage<?> callbackMessage) {
        try {
            this.runOnGLThread(new ScriptCallbackRunnable(callbackMessage));
        } catch (Throwable th) {
            StatsManager.getReporter().reportError("callCocosJS", th);
        }
    }

    @SuppressWarnings("unused")
    public void reportGameDuration(String gameName, long duration) {
        StatsReporter reporter = StatsManager.getReporter();
        ExtraBundle extraBundle = new ExtraBundle();
        extraBundle.values.put("game", gameName);
        extraBundle.values.put("duration", duration);
        reporter.reportEvent("game_duration", extraBundle);
    }

    public void vibrate(int strength, int duration) {
        // Turns strength 0..100 into amplitude 1..255, the one-shot range, for example 50 gives
        // 127; 0 gives 1 and above 100 gives 255.
        int amplitude = Math.max(1, Math.min(255, (int) (strength * 2.55f)));
        Vibrator vibrator = ((Vibrator) getSystemService(VIBRATOR_SERVICE));
        if (vibrator.hasVibrator()) {
            // Clamps the duration to the range 300 to 5000, so 100 becomes 300 and 8000 becomes
            // 5000.
            duration = Math.max(300, Math.min(5000, duration));
            // Stops any running vibration first, so the new one replaces it rather than queueing
            // behind it.
            vibrator.cancel();
            // API 26 added VibrationEffect with amplitude; older devices vibrate for the duration
            // at the default strength.
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffect.createOneShot(duration, amplitude));
            } else {
                vibrator.vibrate(duration);
            }
        }
    }

    @SuppressWarnings("unused")
    public void showToast(final String text) {
        // Skips the toast once the activity is finishing or destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Toast.makeText(
                this,
                text,
                Toast.LENGTH_LONG
        ).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, once the Cocos activity setup has completed.
        FunctionBridgeContainer.init(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the feedback dialog so it is not left attached to a destroyed activity.
        AlertDialog dialog = feedbackDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
