/*
 * Loads a splash image into the given ImageView through a BlurCenterCrop bitmap transform, taking
 * the source as a String, Bitmap or Drawable and passing it to the matching
 * ImageLoadHelper.loadInto overload with the owner's activity.
 */
package ad.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import app.ads.BlurCenterCrop;
import app.ads.core.ImageLoadHelper;
import app.ads.core.fn.Consumer;

public final class ImageLoadHandler implements Consumer {

    public final SplashAd owner;
    public final ImageView imageView;

    public ImageLoadHandler(SplashAd splashAd, ImageView imageView) {
        this.owner = splashAd;
        this.imageView = imageView;
    }

    @Override
    public final void accept(Object o) {
        // Any other type, null included, matches no branch and leaves the ImageView untouched.
        if (o instanceof String) {
            // The flag and the transform are the same in all three branches; only the source type
            // differs.
            ImageLoadHelper.loadInto(
                    owner.activity, (String) o, imageView, true,
                    RequestOptions.bitmapTransform(new BlurCenterCrop(owner.activity)));
        } else if (o instanceof Bitmap) {
            ImageLoadHelper.loadInto(
                    owner.activity, (Bitmap) o, imageView, true,
                    RequestOptions.bitmapTransform(new BlurCenterCrop(owner.activity)));
        } else if (o instanceof Drawable) {
            ImageLoadHelper.loadInto(
                    owner.activity, (Drawable) o, imageView, true,
                    RequestOptions.bitmapTransform(new BlurCenterCrop(owner.activity)));
        }
    }
}
