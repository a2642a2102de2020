/*
 * Image loader for the banner library that shows ad images. Values that are MMAdImage pass
 * AdImageCast, and ImageUrlLoader sends their URL to the controller's showImage; other values
 * leave the view untouched.
 */
package app.ad.feed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.xiaomi.ad.mediation.MMAdImage;
import com.youth.banner.loader.ImageLoader;

import app.ads.core.Optional;

public class FeedImageLoader extends ImageLoader {

    public final FeedAdController.FeedAdWrapper holder;

    public FeedImageLoader(FeedAdController.FeedAdWrapper holder) {
        this.holder = holder;
    }

    @Override
    public void displayImage(Context context, Object obj, View view) {
        // The view must be an ImageView, or this cast throws.
        ImageView imageView = (ImageView) view;
        Optional imageOptional = Optional.of(obj).map(AdImageCast.INSTANCE);
        ImageUrlLoader imageUrlLoader = new ImageUrlLoader(this, imageView);
        Object image = imageOptional.value;
        if (image != null) {
            imageUrlLoader.accept((MMAdImage) image);
        }
    }
}
