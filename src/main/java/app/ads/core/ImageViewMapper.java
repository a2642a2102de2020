/*
 * Keeps ImageView values and maps anything else to null, which Optional.map turns into an empty
 * Optional.
 */
package app.ads.core;

import android.widget.ImageView;

import app.ads.core.fn.Mapper;

public final class ImageViewMapper implements Mapper {
    public static final ImageViewMapper INSTANCE = new ImageViewMapper();

    @Override // app.ads.core.fn.Mapper
    public final Object apply(Object obj) {
        return obj instanceof ImageView ? obj : null;
    }
}
