/*
 * Forwards an ad click to the item listener's onAdClick with the controller's ad.
 * FeedAdCallback.onAdClicked runs it after it has cleared the loaded state.
 */
package app.ad.feed;

import ad.listener.SelfRenderEventListener;
import app.ads.core.fn.Consumer;

public final class AdClickReporter implements Consumer<SelfRenderEventListener> {

    public final FeedAdController.FeedAdCallback callback;

    public AdClickReporter(FeedAdController.FeedAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(SelfRenderEventListener selfRenderListener) {
        selfRenderListener.onAdClick(this.callback.controller.ad);
    }
}
