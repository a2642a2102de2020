/*
 * Binds one loaded feed ad to the host's views each time the wrapper fills its container. It
 * registers the container and click views with the ad, together with the controller's shared
 * FeedAdCallback, and counts one exposure. It then fills each slot in turn: the icon through
 * MediaBinder, the main image through FeedAdViewBinder, and the logo through BitmapBinder or
 * AdHintBinder. Last, it sets a click listener on the close view, and it skips any slot passed as
 * null.
 */
package app.ad.feed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obvavo.ads.MediaView;
import com.obvavo.ads.SelfRenderAdContainer;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import app.ads.core.Optional;
import app.ads.core.fn.Consumer;

import java.util.List;

public final class FeedAdBinder implements Consumer<MMFeedAd> {
    public final Context context;
    public final FeedAdController.FeedAdWrapper holder;

    public final View closeView;

    public final MediaView iconContainer;

    public final MediaView imageContainer;

    public final MediaView logoContainer;

    public final SelfRenderAdContainer adContainer;

    public final List clickViews;

    public FeedAdBinder(FeedAdController.FeedAdWrapper holder, Context context, SelfRenderAdContainer adContainer, List clickViews, MediaView iconContainer, MediaView imageContainer, MediaView logoContainer, View closeView) {
        this.holder = holder;
        this.context = context;
        this.adContainer = adContainer;
        this.clickViews = clickViews;
        this.iconContainer = iconContainer;
        this.imageContainer = imageContainer;
        this.logoContainer = logoContainer;
        this.closeView = closeView;
    }

    @Override
    public final void accept(MMFeedAd feedAd) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
        FeedAdController.FeedAdCallback feedAdCallback = holder.controller.platformListener.isPresent() ? holder.controller.platformListener.get() : null;
        // Registration uses the FeedAdCallback that FeedAdLoader stored in platformListener, or
        // null when none is stored. The container and the click list each fill two argument
        // positions.
        feedAd.registerView(this.context, this.adContainer, this.adContainer, this.clickViews, this.clickViews, layoutParams, feedAdCallback, feedAdCallback);
        // Each bind counts one exposure, and FeedAdWrapper.isExpired turns true once the count
        // reaches the maximum effective show count; with a maximum of 3, the third fill already
        // marks the data expired.
        holder.exposureCount.addAndGet(1);

        Optional iconOptional = Optional.of(this.iconContainer);
        MediaBinder mediaBinder = new MediaBinder(holder, this.context, feedAd);
        Object icon = iconOptional.value;
        if (icon != null) {
            mediaBinder.accept((MediaView) icon);
        }

        Optional imageOptional = Optional.of(this.imageContainer);
        FeedAdViewBinder feedAdViewBinder = new FeedAdViewBinder(holder, feedAd, this.clickViews);
        Object image = imageOptional.value;
        if (image != null) {
            feedAdViewBinder.accept((MediaView) image);
        }

        // The ad logo goes into the logo container; the hint image is shown when there is no logo.
        Object logoContainer = Optional.of(this.logoContainer).value;
        if (logoContainer != null) {
            FrameLayout layout = (MediaView) logoContainer;
            // The logo slot is cleared first so that repeated binds don't stack image views in it.
            layout.removeAllViews();
            ImageView logoView = new ImageView(this.context);
            layout.addView(logoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            Optional logoOptional = Optional.of(feedAd.getAdLogo());
            BitmapBinder bitmapBinder = new BitmapBinder(holder, logoView);
            Object logo = logoOptional.value;
            if (logo != null) {
                bitmapBinder.accept((Bitmap) logo);
            }
            AdHintBinder adHintBinder = new AdHintBinder(holder, logoView);
            if (logoOptional.value == null) {
                adHintBinder.showHint();
            }
        }

        Object closeView = Optional.of(this.closeView).value;
        if (closeView != null) {
            ((View) closeView).setOnClickListener(new AdCloseClickListener(holder));
        }
    }
}
