package ad.view;

import app.ads.BaseAd;
import ad.listener.FloatIconEventListener;
import app.sdk.ads.selection.floaticon.FloatController;
import app.ads.core.fn.Consumer;

/**
 * Forwards show to the float listener with the holder's current ad.
 */
public final class FloatShowForwarder implements Consumer {
    public final FloatIconAdBase floatAd;

    public FloatShowForwarder(FloatIconAdBase floatAd) {
        this.floatAd = floatAd;
    }

    @Override
    public final void accept(Object obj) {
        FloatIconEventListener floatIconListener = (FloatIconEventListener) obj;
        BaseAd baseAd = floatAd.ad;
        ((FloatController.FloatListener) floatIconListener).onAdShow(baseAd);
    }
}
