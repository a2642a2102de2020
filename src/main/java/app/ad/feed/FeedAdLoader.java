package app.ad.feed;

import android.util.Log;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;

import app.ads.core.fn.Consumer;

/**
 * Creates the SDK feed object, registers the shared callback and starts a load for one 240x240 ad.
 */
public final class FeedAdLoader implements Consumer<MMAdFeed> {

    public final FeedAdController controller;

    public FeedAdLoader(FeedAdController feedAdController) {
        this.controller = feedAdController;
    }

    @Override
    public final void accept(MMAdFeed mMAdFeed) {
        FeedAdController cls = this.controller;

        // onCreate is called before load, and the callback is stored before load so that its
        // result events reach this controller.
        mMAdFeed.onCreate();

        cls.platformListener.value = new FeedAdController.FeedAdCallback(cls);
        MMAdConfig mMAdConfig = new MMAdConfig();

        cls.config = mMAdConfig;
        mMAdConfig.imageWidth = 240;
        mMAdConfig.imageHeight = 240;
        // Only one ad is requested; FirstFeedAdMapper takes just the first item anyway.
        mMAdConfig.adCount = 1;
        mMAdFeed.load(mMAdConfig, cls.platformListener.get());

        Log.d("FeedAdController", "MMAdFeed.load placementId = " + cls.getPlacementId());
    }
}
