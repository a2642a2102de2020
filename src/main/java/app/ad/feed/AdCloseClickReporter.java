package app.ad.feed;

import ad.listener.SelfRenderEventListener;
import app.ads.core.fn.Consumer;

/**
 * Reports the close view's click to the item listener (onCloseClick), passing the controller's ad.
 */
public final class AdCloseClickReporter implements Consumer<SelfRenderEventListener> {

    public final FeedAdController.FeedAdWrapper holder;

    public AdCloseClickReporter(FeedAdController.FeedAdWrapper holder) {
        this.holder = holder;
    }

    @Override
    public final void accept(SelfRenderEventListener selfRenderListener) {
        // The ad is read from the controller when the click is reported, not when this reporter
        // was built.
        selfRenderListener.onCloseClick(this.holder.controller.ad);
    }
}
