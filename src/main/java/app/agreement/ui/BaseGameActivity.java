/*
 * Base game activity that relays onActivityResult and onRequestPermissionsResult as local
 * broadcasts, so that helper receivers registered with LocalBroadcastManager can react to them. It
 * also decides whether to prompt for phone-state, storage and location permissions.
 * requestNeedPermission throttles prompts with a timestamp kept in AppConfig. Its outcome goes out
 * as handler messages, or, after a prompt, through a PermissionResult receiver that listens for
 * the relayed broadcast.
 */
package app.agreement.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.view.Surface;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

import app.agreement.GameApplication;
import app.ads.core.AppConfig;
import app.channel.AdChannel;
import app.game.agreement.permission.PermissionCallback;
import app.game.agreement.permission.PermissionResult;

public abstract class BaseGameActivity extends Activity {

    /**
     * AppConfig key for the time in milliseconds of the last permission prompt; 0 means no prompt
     * has been shown yet.
     */
    public final static String LAST_REQUEST_PERMISSION_TIME = "last_request_permission_time";

    /**
     * Returns an empty string when the package info lookup fails; ConfigVersionMatcher compares
     * server items against this value.
     */
    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Throwable throwable) {
            return "";
        }
    }

    public boolean isHorizontalScreen() {
        // The window manager's display exists on every supported API level (getDisplay needs 30).
        return (getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_90 || getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_270);
    }

    /**
     * Together with isHorizontalScreen this covers all four rotations.
     */
    public boolean isPortraitScreen() {
        return getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_0 || getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_180;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final String name = "listen_on_activity_result";
        Intent intent = new Intent(name);
        intent.putExtra("request_code", requestCode);
        intent.putExtra("result_code", resultCode);
        intent.putExtra("data", data);
        // The action name and the extra keys form the contract with receivers; data may be null.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The results leave only as this broadcast, which a receiver such as the PermissionResult
        // registered below picks up.
        final String name = "listen_on_request_permissions_result";
        Intent intent = new Intent(name);
        intent.putExtra("request_code", requestCode);
        intent.putExtra("permissions", permissions);
        intent.putExtra("grantResults", grantResults);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Asks the permissions the game needs and posts success or failed to the handler; the answer
     * of a prompt reaches the callback (request code 3000101).
     */
    public void requestNeedPermission(Handler handler, int success, int failed, PermissionCallback callback) {
        int sdkLevel = Build.VERSION.SDK_INT;
        AdChannel channel = GameApplication.getAdPlatform();
        // For this one ad channel no permission is checked or asked for, and failed is posted at
        // once.
        if (channel == AdChannel.VIVO) {
            handler.sendEmptyMessage(failed);
            return;
        }
        ArrayList<String> list = new ArrayList<>();
        int check = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        if (check != PackageManager.PERMISSION_GRANTED) {
            list.add(Manifest.permission.READ_PHONE_STATE);
        }
        check = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (check != PackageManager.PERMISSION_GRANTED) {
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        check = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (check != PackageManager.PERMISSION_GRANTED) {
            list.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        long time = AppConfig.getConfig().getLong(LAST_REQUEST_PERMISSION_TIME, 0);
        // After the first prompt, permissions for which the system would show no rationale are
        // dropped, such as those denied with "don't ask again"; below API 23 nothing is dropped
        // here.
        if (time != 0) {
            ArrayList<String> buf = new ArrayList<>();
            for (String permission : list) {
                if (sdkLevel >= Build.VERSION_CODES.M) {
                    boolean result = shouldShowRequestPermissionRationale(permission);
                    if (!result) {
                        buf.add(permission);
                    }
                }
            }
            list.removeAll(buf);
        }

        // Prompts are shown only on API 23 and up (LOLLIPOP_MR1 is 22) when something remains to
        // ask; on older levels success is posted.
        if (list.size() != 0 && sdkLevel > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // 172800000 ms is two days: with the last prompt 30 hours ago, failed is posted, and
            // with it 50 hours ago the prompt is shown again.
            if (time == 0 || (System.currentTimeMillis() - time) > 172800000 /*2 * 24 * 60 * 60 * 1000*/) {
                // The timestamp is saved before the prompt, so a dismissed prompt still counts
                // toward the two-day wait.
                AppConfig.getConfig().putLong(LAST_REQUEST_PERMISSION_TIME, System.currentTimeMillis());
                // The receiver is registered before requestPermissions so that the relayed result
                // broadcast, which carries the same code 3000101, is not missed.
                LocalBroadcastManager.getInstance(this).registerReceiver(
                        new PermissionResult(3000101, callback),
                        new IntentFilter("listen_on_request_permissions_result")
                );
                String[] permissions = list.toArray(new String[0]);
                ActivityCompat.requestPermissions(this, permissions, 3000101);
            } else {
                handler.sendEmptyMessage(failed);
            }
            return;
        }
        // This is reached when nothing is left to ask, for example when everything is granted or
        // every missing permission was dropped above.
        handler.sendEmptyMessage(success);
    }
}
