package app.ad.feed;

import com.xiaomi.ad.mediation.feedad.MMAdFeed;

import app.ads.core.fn.Consumer;

/**
 * Drops the current feed loader and requests a new one once that loader is no longer loading.
 */
public final class AdLoadRetryCallback implements Consumer<MMAdFeed> {
    public final FeedAdController controller;

    public AdLoadRetryCallback(FeedAdController controller) {
        this.controller = controller;
    }

    @Override
    public final void accept(MMAdFeed feed) {
        // A feed that is no longer loading is dropped and a new one is requested.
        if (!feed.isLoading) {
            controller.platformAd.value = null;
            controller.loadAd();
        }
    }
}
