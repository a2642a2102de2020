/*
 * Mapper that takes a SelfRenderAdContainer, looks up its native_splash_close view and returns it
 * only if it is a Button, else null; any other argument type throws ClassCastException.
 */
package ad.view;

import android.view.View;
import android.widget.Button;

import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;

import app.ads.core.fn.Mapper;

public final class CloseButtonMapper implements Mapper {
    public static final CloseButtonMapper INSTANCE = new CloseButtonMapper();

    @Override
    public final Object apply(Object obj) {
        View findViewById = ((SelfRenderAdContainer) obj).findViewById(R.id.native_splash_close);
        Button r = null;
        if (findViewById instanceof Button) {
            r = (Button) findViewById;
        }
        return r;
    }
}
