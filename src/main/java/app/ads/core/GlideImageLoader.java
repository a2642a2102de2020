/*
 * Loads one model into an ImageView with Glide, tied to the given activity, and applies
 * RequestOptions only when some were given.
 */
package app.ads.core;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public final class GlideImageLoader {
    public final Activity activity;
    public final Object model;
    public final ImageView view;
    public final RequestOptions options;

    public GlideImageLoader(RequestOptions requestOptions, Activity activity, Object model, ImageView imageView) {
        this.options = requestOptions;
        this.activity = activity;
        this.model = model;
        this.view = imageView;
    }

    /** 有 RequestOptions 时带上它加载，否则直接加载 */
    public final void load() {
        // Optional.of accepts null here, so null options leave the Optional empty and exactly one
        // of the two loads below runs.
        Optional of = Optional.of(this.options);
        if (of.value != null) {
            Glide.with(this.activity).load(this.model).apply(this.options).into(this.view);
        }
        if (of.value == null) {
            Glide.with(this.activity).load(this.model).into(this.view);
        }
    }
}
