/*
 * Stateless mapper that returns the object as a TextView if it is one, and null for any other
 * object or for null.
 */
package ad.view;

import android.widget.TextView;

import app.ads.core.fn.Mapper;

public final class TextViewMapper implements Mapper {
    public static final TextViewMapper INSTANCE = new TextViewMapper();

    @Override
    public final Object apply(Object obj) {
        return obj instanceof TextView ? (TextView) obj : null;
    }
}
