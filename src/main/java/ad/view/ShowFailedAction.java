package ad.view;

import app.ad.core.AdError;
import app.sdk.ads.selection.floaticon.FloatController;
import app.shared.util.helper.FloatListenerNotifier;

/**
 * Reports INVALID_AD_CALL to the float listener when the loaded data cannot be shown.
 */
public final class ShowFailedAction implements Runnable {
    public final FloatIconAdBase owner;

    public ShowFailedAction(FloatIconAdBase owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The listener slot is read directly; when it is empty nothing is reported.
        Object listener = owner.config.listeners.value;
        if (listener != null) {
            // The stored listener must be a FloatController.FloatListener, or the cast throws.
            FloatListenerNotifier.notifyFloatListener((FloatController.FloatListener) listener, owner.ad, AdError.INVALID_AD_CALL);
        }
    }
}
