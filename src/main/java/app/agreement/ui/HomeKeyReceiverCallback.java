package app.agreement.ui;

import android.widget.Toast;

import app.ads.core.fn.Consumer;

import com.obvavo.core.component.AgreementAuthActivity;

import java.util.Objects;

/**
 * Consumer run with a broadcast's reason string. For "homekey" it asks AgreementAuthActivity
 * whether the home key can be handled for the receiver's outer activity, and handles it if so;
 * otherwise it shows a short retry toast.
 */
public final class HomeKeyReceiverCallback implements Consumer {
    public final AgreementAuthActivity.HomeKeyReceiver host;

    public HomeKeyReceiverCallback(AgreementAuthActivity.HomeKeyReceiver host) {
        this.host = host;
    }

    @Override
    public final void accept(Object value) {
        AgreementAuthActivity.HomeKeyReceiver receiver = host;
        Objects.requireNonNull(receiver);
        // Comparing from the literal lets a null reason fall through without error, and reasons
        // other than "homekey" are ignored.
        if ("homekey".equals(value)) {
            if (AgreementAuthActivity.canHandleHomeKey(receiver.outer)) {
                AgreementAuthActivity.handleHomeKey(receiver.outer);
            } else {
                Toast.makeText(receiver.outer, "Please try again later !!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
