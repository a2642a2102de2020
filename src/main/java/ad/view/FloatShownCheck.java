/*
 * Consumer that casts its argument to a FloatController.FloatListener, throws NullPointerException
 * if it is null, and reads the wrapped ad's placement id; the listener itself is not called.
 */
package ad.view;

import java.util.Objects;

import app.ads.BaseAd;
import app.sdk.ads.selection.floaticon.FloatController;
import app.ads.core.fn.Consumer;

public final class FloatShownCheck implements Consumer {
    public final FloatIconAdBase floatAd;

    public FloatShownCheck(FloatIconAdBase floatAd) {
        this.floatAd = floatAd;
    }

    @Override
    public final void accept(Object obj) {
        FloatController.FloatListener floatIconListener = (FloatController.FloatListener) obj;
        BaseAd baseAd = floatAd.ad;
        Objects.requireNonNull(floatIconListener);
        baseAd.getPlacementId();
    }
}
