/*
 * Consumer that carries FloatIconAd.destroy's listener, together with the owning adapter's ad, to
 * the same notifier used by load and show. A listener that is not a FloatController.FloatListener
 * throws ClassCastException before anything is notified.
 */
package ad.adapter;

import app.ad.core.AdError;
import app.sdk.ads.selection.floaticon.FloatController;
import app.ads.core.fn.Consumer;
import app.shared.util.helper.FloatListenerNotifier;

/**
 * Run by FloatIconAd.destroy; passes the listener on to FloatListenerNotifier with
 * NOT_SUPPORT.
 */
public final class FloatIconDestroyCallback implements Consumer {
    public final FloatIconAd owner;

    public FloatIconDestroyCallback(FloatIconAd owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object listener) {
        FloatController.FloatListener floatListener = (FloatController.FloatListener) listener;
        FloatListenerNotifier.notifyFloatListener(floatListener, owner.ad, AdError.NOT_SUPPORT);
    }
}
