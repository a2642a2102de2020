package app.ad.feed;

import ad.listener.ImpressionListener;
import app.ads.core.fn.Consumer;

/**
 * Reports an impression to the item listener, passing the controller's ad.
 */
public final class AdImpressionReporter implements Consumer<ImpressionListener> {

    public final FeedAdController.FeedAdWrapper holder;

    public AdImpressionReporter(FeedAdController.FeedAdWrapper holder) {
        this.holder = holder;
    }

    @Override
    public final void accept(ImpressionListener impressionListener) {
        impressionListener.onCloseClick(this.holder.controller.ad);
    }
}
