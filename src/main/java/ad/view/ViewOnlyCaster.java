/*
 * Shared mapper that passes a View through unchanged and turns anything else, null included, into
 * null.
 */
package ad.view;

import android.view.View;

import app.ads.core.fn.Mapper;

public final class ViewOnlyCaster implements Mapper {
    public static final ViewOnlyCaster INSTANCE = new ViewOnlyCaster();
    
    @Override
    public final Object apply(Object att) {
        return (att instanceof View) ? (View) att : null;
    }
}
