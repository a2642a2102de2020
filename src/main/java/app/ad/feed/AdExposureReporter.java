package app.ad.feed;

import ad.listener.ImpressionListener;
import app.ads.core.fn.Consumer;

/**
 * Tells the item listener that the ad has loaded, passing the controller's ad.
 */
public final class AdExposureReporter implements Consumer<ImpressionListener> {

    public final FeedAdController.FeedAdCallback callback;

    public AdExposureReporter(FeedAdController.FeedAdCallback feedAdCallback) {
        this.callback = feedAdCallback;
    }

    @Override
    public final void accept(ImpressionListener impressionListener) {
        impressionListener.onAdLoaded(this.callback.controller.ad);
    }
}
