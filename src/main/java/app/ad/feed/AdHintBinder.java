/*
 * Shows the bundled hint image in a given image view through the controller's showImage.
 * FeedAdBinder uses it for the logo slot when the ad has no logo bitmap.
 */
package app.ad.feed;

import android.widget.ImageView;

import com.obvavo.xiaomiAdapter.R;

public final class AdHintBinder {
    public final FeedAdController.FeedAdWrapper holder;

    public final ImageView hintView;

    public AdHintBinder(FeedAdController.FeedAdWrapper holder, ImageView hintView) {
        this.holder = holder;
        this.hintView = hintView;
    }

    public final void showHint() {
        this.holder.controller.showImage(R.mipmap.mio_feed_ad_hint, this.hintView);
    }
}
