package ad.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import app.ads.BlurCenterCrop;
import app.ads.core.ImageLoadHelper;
import app.ads.core.fn.Consumer;

/**
 * Loads a URL string, a bitmap or a drawable into the image view with a blurred center crop.
 */
public final class ImageLoadHandler implements Consumer {

    public final SplashAd owner;
    public final ImageView imageView;

    public ImageLoadHandler(SplashAd splashAd, ImageView imageView) {
        this.owner = splashAd;
        this.imageView = imageView;
    }

    @Override
    public final void accept(Object o) {
        final SplashAd ad = this.owner;
        final ImageView iv = this.imageView;
        // Inputs of any other type, or null, are ignored without loading anything.
        if (o instanceof String) {
            ImageLoadHelper.loadInto(
                    ad.activity, (String) o, iv, true,
                    RequestOptions.bitmapTransform(new BlurCenterCrop(ad.activity)));
        } else if (o instanceof Bitmap) {
            ImageLoadHelper.loadInto(
                    ad.activity, (Bitmap) o, iv, true,
                    RequestOptions.bitmapTransform(new BlurCenterCrop(ad.activity)));
        } else if (o instanceof Drawable) {
            ImageLoadHelper.loadInto(
                    ad.activity, (Drawable) o, iv, true,
                    RequestOptions.bitmapTransform(new BlurCenterCrop(ad.activity)));
        }
    }
}
