package ad.view;

import app.ads.core.fn.Consumer;
import app.ads.BaseAd;
import app.ads.sdk.adapter.selfrender.SelfRenderAdapter;
import ad.listener.ClickListener;

/**
 * Forwards a close event for the self-render ad to the listener.
 */
public final class ClickAdAction implements Consumer {
    public final SelfRenderAd selfRenderAd;

    @Override
    public final void accept(Object obj) {
        AbstractAd selfRenderAd = this.selfRenderAd;
        ClickListener listener = (ClickListener) obj;
        BaseAd ad = selfRenderAd.ad;
        ((SelfRenderAdapter.Listener) listener).onAdClose(ad);
    }

    public ClickAdAction(SelfRenderAd selfRenderAd) {
        this.selfRenderAd = selfRenderAd;
    }
}
