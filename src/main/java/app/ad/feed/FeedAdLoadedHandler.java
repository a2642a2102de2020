/*
 * Handles a successful feed load. It stores the ad in a fresh FeedAdWrapper, notifies the item
 * listener through AdLoadedReporter, then logs load_ad_success.
 */
package app.ad.feed;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import app.ad.core.AdEvent;
import app.ad.core.AdLoaderFactory;
import ad.listener.SelfRenderEventListener;
import app.ads.core.Optional;
import app.ads.core.fn.Consumer;

public final class FeedAdLoadedHandler implements Consumer<MMFeedAd> {

    public final FeedAdController.FeedAdCallback callback;

    public FeedAdLoadedHandler(FeedAdController.FeedAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(MMFeedAd feedAd) {
        FeedAdController controller = callback.controller;
        // State is set before the listener runs, so isReady inside onAdLoaded already sees the new
        // ad. The new wrapper starts with an exposure count of zero and replaces any earlier one.
        controller.loaded = true;
        controller.adResultHolder.value = new FeedAdController.FeedAdWrapper(feedAd, controller);

        Optional itemListeners = callback.controller.loadConf.itemListeners;
        AdLoadedReporter adLoadedReporter = new AdLoadedReporter(callback);
        Object listener = itemListeners.value;
        if (listener != null) {
            adLoadedReporter.accept((SelfRenderEventListener) listener);
        }
        AdLoaderFactory.logAdEvent(AdEvent.load_ad_success, controller, controller.platformAd);
    }
}
