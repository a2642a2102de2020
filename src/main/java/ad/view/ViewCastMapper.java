/*
 * Same cast as ViewCastFilter: Views pass through, and every other value becomes null, emptying
 * the Optional.
 */
package ad.view;

import android.view.View;

import app.ads.core.fn.Mapper;

public final class ViewCastMapper implements Mapper<Object, View> {
    public static final ViewCastMapper INSTANCE = new ViewCastMapper();

    @Override
    public View apply(Object it) {
        return it instanceof View ? (View) it : null;
    }
}
