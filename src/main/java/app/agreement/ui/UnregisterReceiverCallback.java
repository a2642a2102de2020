/*
 * Task marker that unregisters the consent activity's home-key receiver; call it only after that
 * receiver was registered, because unregistering an unknown receiver throws.
 */
package app.agreement.ui;

import app.ads.core.TaskMarker;

import com.obvavo.core.component.AgreementAuthActivity;

public final class UnregisterReceiverCallback implements TaskMarker {
    public final AgreementAuthActivity activity;

    public UnregisterReceiverCallback(AgreementAuthActivity activity) {
        this.activity = activity;
    }

    public final void unregister() {
        activity.unregisterReceiver(activity.homeKeyReceiver);
    }
}
