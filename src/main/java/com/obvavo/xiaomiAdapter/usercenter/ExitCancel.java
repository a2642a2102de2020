/*
 * Cancel button of the exit confirm dialog. It answers the listener's onFailure with code -1 and
 * message "cancel", and the dialog is not dismissed here.
 */
package com.obvavo.xiaomiAdapter.usercenter;

import android.app.AlertDialog;
import android.view.View;

import f.c.d.dialog.DialogUtils;
import f.c.e.usercenter.LoginListener;
import f.c.e.usercenter.model.LoginMessage;

/**
 * Exit cancelled: the game goes on.
 */
public class ExitCancel implements DialogUtils.DialogCallback {
    public final LoginListener callback;

    public ExitCancel(LoginListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(AlertDialog dialog, View view) {
        callback.onFailure(-1, new LoginMessage("cancel", -1));
    }
}
