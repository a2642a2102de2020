/*
 * Confirm button of the exit dialog. It reports success with code 0 and message "exit", then asks
 * ProcessUtils to end the app's processes using the given activity.
 */
package com.obvavo.xiaomiAdapter.usercenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import app.ads.core.ProcessUtils;
import f.c.d.dialog.DialogUtils;
import f.c.e.usercenter.LoginListener;
import f.c.e.usercenter.model.LoginMessage;

/**
 * Exit confirmed: answers the caller, then ends all processes of the app.
 */
public class ExitConfirm implements DialogUtils.DialogCallback {
    public final Activity activity;
    public final LoginListener callback;

    public ExitConfirm(Activity activity, LoginListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(AlertDialog dialog, View view) {
        // The listener hears success first, because after the next call the app's processes are
        // being ended.
        callback.onSuccess(0, new LoginMessage("exit", 0));
        ProcessUtils.killAppProcesses(activity);
    }
}
