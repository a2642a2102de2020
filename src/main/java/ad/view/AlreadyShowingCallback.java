package ad.view;

import app.ad.core.AdError;
import app.ads.core.fn.Consumer;
import app.sdk.ads.selection.floaticon.FloatController;
import app.shared.util.helper.FloatListenerNotifier;

/**
 * Reports AD_SHOWING to the float listener when the float ad is already shown.
 */
public final class AlreadyShowingCallback implements Consumer {
    public final FloatIconAdBase owner;

    public AlreadyShowingCallback(FloatIconAdBase owner) {
        this.owner = owner;
    }

    /**
     * Used when show() finds the icon already shown; no view is touched, and only the listener is
     * told.
     */
    @Override
    public final void accept(Object listener) {
        FloatListenerNotifier.notifyFloatListener((FloatController.FloatListener) listener, owner.ad, AdError.AD_SHOWING);
    }
}
