/*
 * Turns FloatIconAd.show into a failure report, and no icon is displayed by this code. The
 * listener is cast to FloatController.FloatListener, which throws ClassCastException for any other
 * type, and is then handed to the notifier along with the owner's ad.
 */
package ad.adapter;

import app.ad.core.AdError;
import app.sdk.ads.selection.floaticon.FloatController;
import app.ads.core.fn.Consumer;
import app.shared.util.helper.FloatListenerNotifier;

/**
 * Run by FloatIconAd.show; passes the listener and the ad to FloatListenerNotifier with NOT_SUPPORT.
 */
public final class FloatIconShowCallback implements Consumer {
    public final FloatIconAd owner;

    public FloatIconShowCallback(FloatIconAd owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        FloatController.FloatListener listener = (FloatController.FloatListener) o;
        FloatListenerNotifier.notifyFloatListener(listener, owner.ad, AdError.NOT_SUPPORT);
    }
}
