package ad.adapter;

import app.ad.core.AdError;
import app.sdk.ads.selection.floaticon.FloatController;
import app.ads.core.fn.Consumer;
import app.shared.util.helper.Outline;

/**
 * Run by FloatIconAd.show; passes the listener and the ad to Outline with NOT_SUPPORT.
 */
public final class FloatIconDismissCallback implements Consumer {
    public final FloatIconAd owner;

    public FloatIconDismissCallback(FloatIconAd owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        // A listener that is not a FloatListener throws ClassCastException.
        FloatController.FloatListener listener = (FloatController.FloatListener) o;
        Outline.notifyFloatListener(listener, owner.ad, AdError.NOT_SUPPORT);
    }
}
