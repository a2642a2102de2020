package app.ad.feed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.ads.core.fn.Consumer;

/**
 * Shows a bitmap, such as the ad logo, in the given view through the controller.
 */
public final class BitmapBinder implements Consumer<Bitmap> {

    public final FeedAdController.FeedAdWrapper holder;

    public final ImageView imageView;

    public BitmapBinder(FeedAdController.FeedAdWrapper feedAdWrapper, ImageView imageView2) {
        this.holder = feedAdWrapper;
        this.imageView = imageView2;
    }

    @Override
    public final void accept(Bitmap bitmap) {

        FeedAdController.FeedAdWrapper feedAdWrapper = this.holder;

        ImageView imageView2 = this.imageView;
        feedAdWrapper.controller.showImage(
            bitmap, imageView2);
    }
}
