/*
 * Links FloatIconAd.loadAd to the float-icon notifier: no loading is attempted here, and the load
 * request becomes a NOT_SUPPORT report. The cast requires a FloatController.FloatListener;
 * anything else throws ClassCastException.
 */
package ad.adapter;

import app.ad.core.AdError;
import app.sdk.ads.selection.floaticon.FloatController;
import app.ads.core.fn.Consumer;
import app.shared.util.helper.FloatListenerNotifier;

/**
 * Run by FloatIconAd.loadAd; passes the listener and the ad to FloatListenerNotifier with NOT_SUPPORT.
 */
public final class FloatIconLoadCallback implements Consumer {
    public final FloatIconAd owner;

    public FloatIconLoadCallback(FloatIconAd owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object listener) {
        FloatController.FloatListener floatListener = (FloatController.FloatListener) listener;
        FloatListenerNotifier.notifyFloatListener(floatListener, owner.ad, AdError.NOT_SUPPORT);
    }
}
