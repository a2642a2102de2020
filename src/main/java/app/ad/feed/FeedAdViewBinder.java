package app.ad.feed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obvavo.ads.MediaView;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import app.ads.core.Optional;
import app.ads.core.fn.Consumer;

import java.util.List;

/**
 * Fills the image slot: the ad's first image over the whole slot, the icon at half size over it
 * once the slot is measured; a tap on the slot is passed to one of the registered clickable views.
 */
public final class FeedAdViewBinder implements Consumer<MediaView> {
    public final FeedAdController.FeedAdWrapper holder;
    public final MMFeedAd ad;
    public final List<View> clickViews;

    public FeedAdViewBinder(FeedAdController.FeedAdWrapper holder, MMFeedAd ad, List<View> clickViews) {
        this.holder = holder;
        this.ad = ad;
        this.clickViews = clickViews;
    }

    @Override
    public final void accept(MediaView mediaView) {
        // Cleared first so binding the same slot again never stacks a second image view.
        mediaView.removeAllViews();
        ImageView imageView = new ImageView(mediaView.getContext());
        // FIT_XY stretches the image to the slot's exact size and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mediaView.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        MMAdImage image = Optional.of(this.ad.getImageList()).map(FirstImageMapper.INSTANCE).value;
        if (image != null) {
            new FeedImageLoader(this.holder).displayImage(mediaView.getContext(), image, imageView);
        }
        MMAdImage icon = this.ad.getIcon();
        if (icon != null) {
            // Posted so the icon is laid out after the slot is measured; run now it could see a
            // zero width and height.
            mediaView.post(new IconLayoutRunnable(this.holder, mediaView, icon));
        }
        // With no usable click view there is no target, and the slot's click listener is left as
        // it was.
        final View target = Optional.of(this.clickViews).map(NonEmptyListMapper.INSTANCE).map(RandomViewPicker.INSTANCE).value;
        // Never forwards to the slot itself, which would call this same listener again without
        // end.
        if (target != null && target != mediaView) {
            mediaView.setOnClickListener(v -> target.performClick());
        }
    }
}
