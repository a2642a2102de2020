/*
 * Handles an ImageView that already shows a drawable. When loadAsGif is set, it loads the model
 * again with Glide, whatever the drawable. Otherwise it only restarts a GifDrawable that has
 * stopped and leaves any other drawable as it is.
 */
package app.ads.core;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;

import app.ads.core.fn.Consumer;

/** 需要时重新加载图片，否则让已停止的 GIF 继续播放 */
public final class ImageDisplayTask implements Consumer {
    public final boolean loadAsGif;
    public final Activity activity;
    public final Object model;
    public final ImageView view;
    public final RequestOptions options;

    public ImageDisplayTask(boolean loadAsGif, RequestOptions requestOptions, Activity activity, Object model, ImageView imageView) {
        this.loadAsGif = loadAsGif;
        this.options = requestOptions;
        this.activity = activity;
        this.model = model;
        this.view = imageView;
    }

    @Override // app.ads.core.fn.Consumer
    public final void accept(Object obj) {
        Drawable drawable = (Drawable) obj;
        if (loadAsGif) {
            // Null options give an empty Optional, so one load runs, with the options applied only
            // when present.
            Optional of = Optional.of(options);
            if (of.value != null) {
                Glide.with(activity).load(model).apply(options).into(view);
            }
            if (of.value == null) {
                Glide.with(activity).load(model).into(view);
                return;
            }
            return;
        }
        // A running GIF or a still image is left alone.
        if ((drawable instanceof GifDrawable) && !((GifDrawable) drawable).isRunning()) {
            ((GifDrawable) drawable).start();
        }
    }
}
