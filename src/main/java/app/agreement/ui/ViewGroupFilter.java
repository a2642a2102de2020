/*
 * Mapper that passes a value on only if it is a ViewGroup and otherwise returns null; GameActivity
 * uses it for the game container.
 */
package app.agreement.ui;

import android.view.ViewGroup;

import app.ads.core.fn.Mapper;

public final class ViewGroupFilter implements Mapper {
    public static final ViewGroupFilter INSTANCE = new ViewGroupFilter();

    @Override
    public final Object apply(Object value) {
        return value instanceof ViewGroup ? value : null;
    }
}
