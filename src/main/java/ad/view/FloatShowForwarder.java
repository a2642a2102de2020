package ad.view;

import app.ads.BaseAd;
import ad.listener.FloatIconEventListener;
import app.sdk.ads.selection.floaticon.FloatController;
import app.ads.core.fn.Consumer;

/**
 * Forwards show to the float listener with the holder's current ad.
 */
public final class FloatShowForwarder implements Consumer {
    public final SelfRenderAdHolder adHolder;

    public FloatShowForwarder(SelfRenderAdHolder selfRenderAd) {
        this.adHolder = selfRenderAd;
    }

    @Override
    public final void accept(Object obj) {
        FloatIconEventListener floatIconListener = (FloatIconEventListener) obj;
        SelfRenderAdHolder selfRenderAdHolder = this.adHolder;
        BaseAd baseAd = selfRenderAdHolder.ad;
        ((FloatController.FloatListener) floatIconListener).onAdShow(baseAd);
    }
}
