package app.ad.feed;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obvavo.ads.MediaView;
import com.xiaomi.ad.mediation.MMAdImage;

/**
 * Adds a centred, half-size icon view once the media view has been measured, then loads the image
 * URL into it.
 */
public final class IconLayoutRunnable implements Runnable {

    public final FeedAdController.FeedAdWrapper holder;

    public final MediaView mediaView;

    public final MMAdImage image;

    public IconLayoutRunnable(FeedAdController.FeedAdWrapper feedAdWrapper, MediaView mediaView2, MMAdImage mMAdImage) {
        this.holder = feedAdWrapper;
        this.mediaView = mediaView2;
        this.image = mMAdImage;
    }

    @Override
    public final void run() {
        FeedAdController.FeedAdWrapper feedAdWrapper = this.holder;

        MediaView mediaView = this.mediaView;
        MMAdImage mMAdImage = this.image;
        ImageView imageView = new ImageView(feedAdWrapper.controller.activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        // Square image at half of the container's smaller side, in its centre.
        int i = ((int) (((float) Math.min(mediaView.getMeasuredWidth(), mediaView.getMeasuredHeight())) * 0.5f));
        layoutParams.height = i;
        layoutParams.width = i;
        layoutParams.gravity = Gravity.CENTER;
        mediaView.addView(imageView, layoutParams);
        feedAdWrapper.controller.showImage(mMAdImage.getUrl(), imageView);
    }
}
