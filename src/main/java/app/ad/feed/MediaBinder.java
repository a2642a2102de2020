/*
 * Fills the icon slot. It clears the media view, adds a full-size stretched image view, and loads
 * the ad's icon URL into it through the controller's showImage.
 */
package app.ad.feed;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obvavo.ads.MediaView;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import f.c.d.dialog.DialogUtils;
import app.ads.core.Optional;
import app.ads.core.fn.Consumer;

public final class MediaBinder implements Consumer<MediaView> {

    public final FeedAdController.FeedAdWrapper holder;

    public final Context context;

    public final MMFeedAd ad;

    public MediaBinder(FeedAdController.FeedAdWrapper holder, Context context, MMFeedAd ad) {
        this.holder = holder;
        this.context = context;
        this.ad = ad;
    }

    @Override
    public final void accept(MediaView mediaView) {
        // Clearing first keeps repeated binds from stacking image views.
        mediaView.removeAllViews();

        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mediaView.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Falls back to an item of the image list when the ad has no icon.
        Optional iconOptional = Optional.of(ad.getIcon());
        if (iconOptional.value == null) {
            // When the ad has no icon, DialogUtils.randomItem supplies one from the image list. If
            // that also gives nothing, the image view stays empty.
            iconOptional.value = (MMAdImage) DialogUtils.randomItem(ad.getImageList());
        }
        Object icon = iconOptional.value;
        if (icon != null) {
            MMAdImage image = (MMAdImage) icon;
            holder.controller.showImage(image.getUrl(), imageView);
        }
    }
}
