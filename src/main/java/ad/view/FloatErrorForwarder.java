/*
 * Consumer that, when handed the float listener, reports the error captured at construction for
 * the owner's ad through FloatListenerNotifier, which calls the listener's onAdEvent.
 */
package ad.view;

import app.ad.core.AdError;
import app.ads.core.fn.Consumer;
import app.sdk.ads.selection.floaticon.FloatController;
import app.shared.util.helper.FloatListenerNotifier;

/**
 * Passes a load error of the float ad to its float listener.
 */
public final class FloatErrorForwarder implements Consumer {
    public final FloatIconAdBase owner;
    public final AdError error;

    public FloatErrorForwarder(FloatIconAdBase owner, AdError error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public final void accept(Object listener) {
        // The cast throws ClassCastException if the value passed in is not a FloatListener.
        FloatListenerNotifier.notifyFloatListener((FloatController.FloatListener) listener, owner.ad, error);
    }
}
