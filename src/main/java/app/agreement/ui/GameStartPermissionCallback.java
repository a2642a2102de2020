/*
 * Handles the permission outcome for GameActivity. On API 29 and up it posts
 * SUCCESS_REQUEST_PERMISSION to the activity's game handler without looking at the result value.
 * Below that, it posts success only if READ_PHONE_STATE is now granted, and
 * FAILED_REQUEST_PERMISSION otherwise.
 */
package app.agreement.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import app.game.agreement.permission.PermissionCallback;

import java.util.Objects;

public final class GameStartPermissionCallback implements PermissionCallback {
    public final GameActivity activity;

    public GameStartPermissionCallback(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object value) {
        final int sdkInt = Build.VERSION.SDK_INT;
        Objects.requireNonNull(activity);
        if (sdkInt >= Build.VERSION_CODES.Q) {
            activity.mGameHandler.sendEmptyMessage(GameActivity.SUCCESS_REQUEST_PERMISSION);
        } else {
            // Storage and location grants do not affect the outcome here.
            int check = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);
            if (check != PackageManager.PERMISSION_GRANTED) {
                activity.mGameHandler.sendEmptyMessage(GameActivity.FAILED_REQUEST_PERMISSION);
            } else {
                activity.mGameHandler.sendEmptyMessage(GameActivity.SUCCESS_REQUEST_PERMISSION);
            }
        }
    }
}
