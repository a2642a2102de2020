/*
 * Accept button listener: each click posts message 1001 to the handler of the consent activity,
 * reached through the AuthHandler's outer field.
 */
package app.agreement.ui;

import android.view.View;

import com.obvavo.core.component.AgreementAuthActivity;

public final class AuthAcceptClickListener implements View.OnClickListener {
    public final AgreementAuthActivity.AuthHandler host;

    public AuthAcceptClickListener(AgreementAuthActivity.AuthHandler host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        host.outer.handler.sendEmptyMessage(1001);
    }
}
