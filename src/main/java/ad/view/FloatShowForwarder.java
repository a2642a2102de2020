/*
 * Consumer that casts its argument to a FloatController.FloatListener and calls its onAdShow with
 * the ad of the float icon ad it was built with.
 */
package ad.view;

import app.ads.BaseAd;
import app.sdk.ads.selection.floaticon.FloatController;
import app.ads.core.fn.Consumer;

public final class FloatShowForwarder implements Consumer {
    public final FloatIconAdBase floatAd;

    public FloatShowForwarder(FloatIconAdBase floatAd) {
        this.floatAd = floatAd;
    }

    @Override
    public final void accept(Object obj) {
        FloatController.FloatListener floatIconListener = (FloatController.FloatListener) obj;
        BaseAd baseAd = floatAd.ad;
        floatIconListener.onAdShow(baseAd);
    }
}
