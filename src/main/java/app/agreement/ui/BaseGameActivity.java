package app.agreement.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.Surface;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Rebroadcasts activity and permission results as local broadcasts so decoupled listeners such as
 * PermissionResult receive them.
 */
public abstract class BaseGameActivity extends Activity {

    public String getVersionName() {
        try {
            // Any lookup failure yields "", which callers send and compare as a version.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Throwable throwable) {
            return "";
        }
    }

    public boolean isHorizontalScreen() {
        // Activity.getDisplay requires API 30; older devices throw here.
        return (getDisplay().getRotation() == Surface.ROTATION_90 || getDisplay().getRotation() == Surface.ROTATION_270);
    }

    public boolean isPortraitScreen() {
        return getDisplay().getRotation() == Surface.ROTATION_0 || getDisplay().getRotation() == Surface.ROTATION_180;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final String name = "listen_on_activity_result";
        Intent intent = new Intent(name);
        intent.putExtra("request_code", requestCode);
        intent.putExtra("result_code", resultCode);
        intent.putExtra("data", data);
        // Local broadcast stays in-process; receivers filter on the "listen_on_activity_result"
        // action.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        final String name = "listen_on_request_permissions_result";
        Intent intent = new Intent(name);
        intent.putExtra("request_code", requestCode);
        intent.putExtra("permissions", permissions);
        intent.putExtra("grantResults", grantResults);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
