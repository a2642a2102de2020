package app.ad.feed;

import ad.listener.ImpressionListener;
import app.ads.core.fn.Consumer;

/**
 * Tells the item listener that the ad has loaded, passing the controller's ad.
 */
public final class AdLoadedReporter implements Consumer<ImpressionListener> {

    public final FeedAdController.FeedAdCallback callback;

    public AdLoadedReporter(FeedAdController.FeedAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(ImpressionListener impressionListener) {
        impressionListener.onAdLoaded(this.callback.controller.ad);
    }
}
