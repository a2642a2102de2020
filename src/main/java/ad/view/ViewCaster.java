/*
 * Keeps a View and turns any other object or null into null, so the chain empties.
 */
package ad.view;

import android.view.View;

import app.ads.core.fn.Mapper;

public final class ViewCaster implements Mapper<Object, View> {
    public static final ViewCaster INSTANCE = new ViewCaster();

    @Override
    public View apply(Object it) {
        return it instanceof View ? (View) it : null;
    }
}
