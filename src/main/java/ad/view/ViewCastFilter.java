/*
 * Passes an object on only when it is a View; anything else, null included, maps to null.
 */
package ad.view;

import android.view.View;

import app.ads.core.fn.Mapper;

public final class ViewCastFilter implements Mapper<Object, View> {
    public static final ViewCastFilter INSTANCE = new ViewCastFilter();

    @Override
    public View apply(Object it) {
        return it instanceof View ? (View) it : null;
    }
}
