/*
 * Shared, stateless dialog callback whose only job is to dismiss the dialog it is handed.
 */
package app.agreement.ui;

import android.app.AlertDialog;
import android.view.View;

import f.c.d.dialog.DialogUtils;

public final class AuthDialogCancelListener implements DialogUtils.DialogCallback {
    public static final AuthDialogCancelListener INSTANCE = new AuthDialogCancelListener();

    @Override
    public final void onClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }
}
