/*
 * Stateless mapper that keeps an object only if it is a TextView; anything else, including null,
 * maps to null.
 */
package ad.view;

import android.widget.TextView;

import app.ads.core.fn.Mapper;

public final class TextViewFilter implements Mapper {
    public static final TextViewFilter INSTANCE = new TextViewFilter();

    @Override
    public final Object apply(Object obj) {
        return obj instanceof TextView ? (TextView) obj : null;
    }

}
