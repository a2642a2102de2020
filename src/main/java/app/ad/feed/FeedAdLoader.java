/*
 * Starts loading a new MMAdFeed: it calls onCreate, then stores a fresh FeedAdCallback in
 * platformListener so FeedAdBinder can later register the same object. It then requests one 240 by
 * 240 ad with that callback.
 */
package app.ad.feed;

import android.util.Log;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;

import app.ads.core.fn.Consumer;

public final class FeedAdLoader implements Consumer<MMAdFeed> {

    public final FeedAdController controller;

    public FeedAdLoader(FeedAdController controller) {
        this.controller = controller;
    }

    @Override
    public final void accept(MMAdFeed feed) {
        feed.onCreate();

        controller.platformListener.value = new FeedAdController.FeedAdCallback(controller);
        MMAdConfig adConfig = new MMAdConfig();

        // The config is also kept on the controller as controller.config.
        controller.config = adConfig;
        adConfig.imageWidth = 240;
        adConfig.imageHeight = 240;
        adConfig.adCount = 1;
        feed.load(adConfig, controller.platformListener.get());

        Log.d("FeedAdController", "MMAdFeed.load placementId = " + controller.getPlacementId());
    }
}
