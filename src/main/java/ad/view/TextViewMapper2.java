/*
 * Mapper that returns its argument as a TextView, or null otherwise; a Button also passes, being a
 * TextView subclass.
 */
package ad.view;

import android.widget.TextView;

import app.ads.core.fn.Mapper;

public final class TextViewMapper2 implements Mapper {
    public static final TextViewMapper2 INSTANCE = new TextViewMapper2();

    @Override
    public final Object apply(Object obj) {
        TextView r = null;
        if (obj instanceof TextView) {
            r = (TextView) obj;
        }
        return r;
    }
}
