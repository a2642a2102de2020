/*
 * Handles the permission outcome for LogoActivity. On API 29 and up it posts
 * SUCCESS_REQUEST_PERMISSION to the activity's handler without looking at the result value. Below
 * that, it posts success only if READ_PHONE_STATE is now granted, and FAILED_REQUEST_PERMISSION
 * otherwise.
 */
package app.agreement.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import app.game.agreement.permission.PermissionCallback;

import java.util.Objects;

public final class WaitPermissionCallback implements PermissionCallback {
    public final LogoActivity activity;

    public WaitPermissionCallback(LogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object value) {
        Objects.requireNonNull(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.handler.sendEmptyMessage(LogoActivity.SUCCESS_REQUEST_PERMISSION);
        } else {
            // Only the phone-state grant is checked; storage and location grants do not change the
            // message.
            int check = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);
            if (check != PackageManager.PERMISSION_GRANTED) {
                activity.handler.sendEmptyMessage(LogoActivity.FAILED_REQUEST_PERMISSION);
            } else {
                activity.handler.sendEmptyMessage(LogoActivity.SUCCESS_REQUEST_PERMISSION);
            }
        }
    }
}
