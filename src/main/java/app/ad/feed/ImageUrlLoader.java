package app.ad.feed;

import android.widget.ImageView;

import com.xiaomi.ad.mediation.MMAdImage;

import app.ads.core.fn.Consumer;

/**
 * Loads the URL of an ad image into the given view through the controller's image display.
 */
public final class ImageUrlLoader implements Consumer<MMAdImage> {

    public final FeedImageLoader holder;

    public final ImageView imageView;

    public ImageUrlLoader(FeedImageLoader feedImageLoader, ImageView imageView2) {
        this.holder = feedImageLoader;
        this.imageView = imageView2;
    }

    @Override
    public final void accept(MMAdImage mMAdImage) {

        FeedImageLoader feedImageLoader = this.holder;

        ImageView imageView2 = this.imageView;
        feedImageLoader.holder.controller.showImage(
            mMAdImage.getUrl(), imageView2);
    }
}
