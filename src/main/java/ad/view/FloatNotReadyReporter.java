package ad.view;

import app.ad.core.AdError;
import ad.listener.ClickListener;
import app.ads.core.fn.Consumer;

/**
 * Reports AD_NOT_READY for the owner's ad to a click listener.
 */
public final class FloatNotReadyReporter implements Consumer<ClickListener> {
    public final SelfRenderAdHolder owner;

    public FloatNotReadyReporter(SelfRenderAdHolder owner) {
        this.owner = owner;
    }

    @Override
    public void accept(ClickListener $it) {
        $it.onAdEvent(owner.ad, AdError.AD_NOT_READY);
    }
}
