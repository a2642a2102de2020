/*
 * Chooses how to fill one ImageView. With no drawable yet, GlideImageLoader makes the first load;
 * with a drawable, ImageDisplayTask decides between reloading and restarting a stopped GIF.
 */
package app.ads.core;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import app.ads.core.fn.Consumer;

/** 图片控件无图时加载，已有图时交给 ImageDisplayTask 处理 */
public final class ImageTargetLoader implements Consumer {
    public final Activity activity;
    public final RequestOptions options;
    public final Object model;
    public final boolean loadAsGif;

    /**
     * loadAsGif is passed on to ImageDisplayTask.
     */
    public ImageTargetLoader(RequestOptions requestOptions, Activity activity, Object model, boolean loadAsGif) {
        this.options = requestOptions;
        this.activity = activity;
        this.model = model;
        this.loadAsGif = loadAsGif;
    }

    @Override // app.ads.core.fn.Consumer
    public final void accept(Object obj) {
        ImageView imageView = (ImageView) obj;
        // getDrawable returns null for an empty view, which leaves this Optional empty; the two
        // checks below are opposite, so exactly one branch runs.
        Optional of = Optional.of(imageView.getDrawable());
        GlideImageLoader glideImageLoader = new GlideImageLoader(options, activity, model, imageView);
        if (of.value == null) {
            glideImageLoader.load();
        }
        ImageDisplayTask imageDisplayTask = new ImageDisplayTask(loadAsGif, options, activity, model, imageView);
        Object obj4 = of.value;
        if (obj4 != null) {
            imageDisplayTask.accept(obj4);
        }
    }
}
