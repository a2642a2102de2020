/*
 * Dialog confirm callback: it dismisses the dialog first and then posts message 1004 to the
 * consent activity's handler; a null host fails at requireNonNull before the dismiss.
 */
package app.agreement.ui;

import android.app.AlertDialog;
import android.view.View;

import f.c.d.dialog.DialogUtils;

import com.obvavo.core.component.AgreementAuthActivity;

import java.util.Objects;

public final class AuthDialogConfirmListener implements DialogUtils.DialogCallback {
    public final AgreementAuthActivity.AuthHandler host;

    public AuthDialogConfirmListener(AgreementAuthActivity.AuthHandler host) {
        this.host = host;
    }

    @Override
    public final void onClick(AlertDialog dialog, View view) {
        Objects.requireNonNull(host);
        dialog.dismiss();
        host.outer.handler.sendEmptyMessage(1004);
    }
}
