package app.ad.feed;

import com.xiaomi.ad.mediation.feedad.MMAdFeed;

import app.ads.core.fn.Consumer;

/**
 * Drops the current feed loader and requests a new one once that loader is no longer loading.
 */
public final class AdLoadRetryCallback implements Consumer<MMAdFeed> {
    public final FeedAdController controller;

    public AdLoadRetryCallback(FeedAdController feedAdController) {
        this.controller = feedAdController;
    }

    @Override
    public final void accept(MMAdFeed mMAdFeed) {
        FeedAdController controller = this.controller;
        // A feed that is no longer loading is dropped and a new one is requested.
        if (!mMAdFeed.isLoading) {
            controller.platformAd.value = null;
            controller.loadAd();
        }
    }
}
