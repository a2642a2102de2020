/*
 * Mapper that returns its argument cast to Button, or null when the argument is not a Button or is
 * null.
 */
package ad.view;

import android.widget.Button;

import app.ads.core.fn.Mapper;

public final class ButtonMapper implements Mapper {
    public static final ButtonMapper INSTANCE = new ButtonMapper();

    @Override
    public final Object apply(Object obj) {
        Button r = null;
        if (obj instanceof Button) {
            r = (Button) obj;
        }
        return r;
    }
}
