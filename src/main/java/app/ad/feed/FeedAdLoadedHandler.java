package app.ad.feed;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import app.ad.core.AdEvent;
import app.ad.core.AdLoaderFactory;
import ad.listener.ImpressionListener;
import app.ads.core.Optional;
import app.ads.core.fn.Consumer;

/**
 * Handles a successfully loaded ad: stores it as the ready result, notifies the item listener and
 * logs the success.
 */
public final class FeedAdLoadedHandler implements Consumer<MMFeedAd> {

    public final FeedAdController.FeedAdCallback callback;

    public FeedAdLoadedHandler(FeedAdController.FeedAdCallback feedAdCallback) {
        this.callback = feedAdCallback;
    }

    @Override
    public final void accept(MMFeedAd mMFeedAd) {
        FeedAdController.FeedAdCallback feedAdCallback = this.callback;

        FeedAdController cls = feedAdCallback.controller;
        // The loaded flag and the wrapped result are set before the listener is told, so isReady
        // is already true inside onAdLoaded.
        cls.loaded = true;
        cls.adResultHolder.value = new FeedAdController.FeedAdWrapper(mMFeedAd, cls);

        Optional itemListeners = feedAdCallback.controller.loadConf.itemListeners;
        AdExposureReporter adExposureReporter = new AdExposureReporter(feedAdCallback);
        Object listener = itemListeners.value;
        if (listener != null) {
            adExposureReporter.accept((ImpressionListener) listener);
        }
        FeedAdController cls2 = feedAdCallback.controller;
        AdLoaderFactory.logAdEvent(AdEvent.load_ad_success, cls2, cls2.platformAd);
    }
}
