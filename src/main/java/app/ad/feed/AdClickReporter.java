package app.ad.feed;

import ad.listener.ImpressionListener;
import app.ads.core.fn.Consumer;

/**
 * Reports a click on the ad to the item listener, passing the controller's ad.
 */
public final class AdClickReporter implements Consumer<ImpressionListener> {

    public final FeedAdController.FeedAdCallback callback;

    public AdClickReporter(FeedAdController.FeedAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(ImpressionListener impressionListener) {
        impressionListener.onAdClick(this.callback.controller.ad);
    }
}
