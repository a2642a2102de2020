package app.game.agreement.permission;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * One-shot local receiver of "listen_on_request_permissions_result": on its request code it
 * unregisters itself and hands the intent to the callback.
 */
public class PermissionResult extends BroadcastReceiver {
    public final int requestCode;
    public final PermissionCallback callback;

    public PermissionResult(int requestCode, PermissionCallback callback) {
        this.requestCode = requestCode;
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Results for other request codes, or with no code (read as -1), are left for their own
        // receivers.
        if (intent.getIntExtra("request_code", -1) != requestCode) {
            return;
        }
        // Unregistered before the callback, so a second broadcast with the same code is not
        // handled again.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        callback.onResult(intent);
    }
}
