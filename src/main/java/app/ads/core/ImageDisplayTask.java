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

    public ImageDisplayTask(boolean z, RequestOptions requestOptions, Activity activity, Object obj, ImageView imageView) {
        this.loadAsGif = z;
        this.options = requestOptions;
        this.activity = activity;
        this.model = obj;
        this.view = imageView;
    }

    @Override // app.ads.core.fn.Consumer
    public final void accept(Object obj) {
        boolean z = this.loadAsGif;
        RequestOptions requestOptions = this.options;
        Activity activity = this.activity;
        Object obj2 = this.model;
        ImageView imageView = this.view;
        Drawable drawable = (Drawable) obj;
        // When loadAsGif is set the model is always reloaded, with the options if present, and the
        // current drawable is ignored.
        if (z) {
            Optional of = Optional.of(requestOptions);
            if (of.value != null) {
                Glide.with(activity).load(obj2).apply(requestOptions).into(imageView);
            }
            if (of.value == null) {
                Glide.with(activity).load(obj2).into(imageView);
                return;
            }
            return;
        }
        // Otherwise a GIF drawable that has stopped is restarted; any other drawable is left as it
        // is.
        if ((drawable instanceof GifDrawable) && !((GifDrawable) drawable).isRunning()) {
            ((GifDrawable) drawable).start();
        }
    }
}
