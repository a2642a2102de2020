/*
 * Shows an image after checking that the activity is still live and keeping the target only if it
 * is an ImageView, which goes to ImageTargetLoader. Any other target goes to NoOpPlaceholder,
 * whose show does nothing.
 */
package app.ads.core;

import android.app.Activity;

import com.bumptech.glide.request.RequestOptions;

public class ImageLoadHelper {
    /** 页面仍有效且目标是 ImageView 时才加载 */
    public static <T> void loadInto(Activity activity, T model, Object target, boolean loadAsGif, RequestOptions requestOptions) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Optional of = Optional.of(target).map(ImageViewMapper.INSTANCE);
        ImageTargetLoader imageTargetLoader = new ImageTargetLoader(requestOptions, activity, model, loadAsGif);
        Object obj2 = of.value;
        if (obj2 != null) {
            imageTargetLoader.accept(obj2);
        }
        NoOpPlaceholder noOpPlaceholder = NoOpPlaceholder.INSTANCE;
        if (of.value == null) {
            noOpPlaceholder.show();
        }
    }

    /**
     * Passes loadAsGif true and no options, so a view that already has a drawable is always
     * reloaded.
     */
    public static <T> void load(Activity activity, T model, Object target) {
        loadInto(activity, model, target, true, null);
    }
}
