/*
 * Tells the item listener that an ad loaded, passing the controller's ad. FeedAdLoadedHandler runs
 * it after storing the new FeedAdWrapper, so the ad data is already in place.
 */
package app.ad.feed;

import ad.listener.SelfRenderEventListener;
import app.ads.core.fn.Consumer;

public final class AdLoadedReporter implements Consumer<SelfRenderEventListener> {

    public final FeedAdController.FeedAdCallback callback;

    public AdLoadedReporter(FeedAdController.FeedAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(SelfRenderEventListener selfRenderListener) {
        selfRenderListener.onAdLoaded(this.callback.controller.ad);
    }
}
