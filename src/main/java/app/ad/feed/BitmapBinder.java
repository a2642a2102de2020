/*
 * Shows a bitmap in a fixed image view through the controller's showImage. FeedAdBinder gives it
 * the ad's logo bitmap and calls it only when that bitmap is present.
 */
package app.ad.feed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.ads.core.fn.Consumer;

public final class BitmapBinder implements Consumer<Bitmap> {

    public final FeedAdController.FeedAdWrapper holder;

    public final ImageView imageView;

    public BitmapBinder(FeedAdController.FeedAdWrapper holder, ImageView imageView) {
        this.holder = holder;
        this.imageView = imageView;
    }

    @Override
    public final void accept(Bitmap bitmap) {
        holder.controller.showImage(
            bitmap, imageView);
    }
}
