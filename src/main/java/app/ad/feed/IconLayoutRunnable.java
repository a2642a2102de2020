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

    public IconLayoutRunnable(FeedAdController.FeedAdWrapper holder, MediaView mediaView, MMAdImage image) {
        this.holder = holder;
        this.mediaView = mediaView;
        this.image = image;
    }

    @Override
    public final void run() {
        ImageView imageView = new ImageView(holder.controller.activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Square image at half of the container's smaller side, in its centre.
        int size = ((int) ((Math.min(mediaView.getMeasuredWidth(), mediaView.getMeasuredHeight())) * 0.5f));
        layoutParams.height = size;
        layoutParams.width = size;
        layoutParams.gravity = Gravity.CENTER;
        mediaView.addView(imageView, layoutParams);
        holder.controller.showImage(image.getUrl(), imageView);
    }
}
