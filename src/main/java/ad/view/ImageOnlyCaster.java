/*
 * Shared mapper that returns its argument as an ImageView, or null for any other type or null.
 */
package ad.view;

import android.widget.ImageView;

import app.ads.core.fn.Mapper;

public final class ImageOnlyCaster implements Mapper {
    public static final ImageOnlyCaster INSTANCE = new ImageOnlyCaster();
    
    @Override
    public final Object apply(Object att) {
        return (att instanceof ImageView) ? (ImageView) att : null;
    }
}
