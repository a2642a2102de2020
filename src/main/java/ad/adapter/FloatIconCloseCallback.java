package ad.adapter;

import app.ad.core.AdError;
import app.sdk.ads.selection.floaticon.FloatController;
import app.ads.core.fn.Consumer;
import app.shared.util.helper.FloatListenerNotifier;

/**
 * Run by FloatIconAd.close; passes the listener and the ad to FloatListenerNotifier with NOT_SUPPORT.
 */
public final class FloatIconCloseCallback implements Consumer {
    public final FloatIconAd owner;

    public FloatIconCloseCallback(FloatIconAd owner) {
        this.owner = owner;
    }

    /**
     * Every call reports NOT_SUPPORT, with owner.ad as it is at the moment accept runs.
     */
    @Override
    public final void accept(Object listener) {
        // A listener that is not a FloatListener throws ClassCastException.
        FloatListenerNotifier.notifyFloatListener((FloatController.FloatListener) listener, owner.ad, AdError.NOT_SUPPORT);
    }
}
