/*
 * Shows one MMAdImage by passing its URL and the target view to the controller's showImage,
 * reached through the FeedImageLoader's wrapper. FeedImageLoader calls it only for non-null
 * images.
 */
package app.ad.feed;

import android.widget.ImageView;

import com.xiaomi.ad.mediation.MMAdImage;

import app.ads.core.fn.Consumer;

public final class ImageUrlLoader implements Consumer<MMAdImage> {

    public final FeedImageLoader loader;

    public final ImageView imageView;

    public ImageUrlLoader(FeedImageLoader loader, ImageView imageView) {
        this.loader = loader;
        this.imageView = imageView;
    }

    @Override
    public final void accept(MMAdImage image) {
        loader.holder.controller.showImage(
            image.getUrl(), imageView);
    }
}
