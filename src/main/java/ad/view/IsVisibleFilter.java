/*
 * Stateless mapper from a FrameLayout to a Boolean that is true only for VISIBLE; both INVISIBLE
 * and GONE give false.
 */
package ad.view;

import android.view.View;
import android.widget.FrameLayout;

import app.ads.core.fn.Mapper;

public final class IsVisibleFilter implements Mapper {
    public static final IsVisibleFilter INSTANCE = new IsVisibleFilter();

    @Override
    public final Object apply(Object obj) {
        return ((FrameLayout) obj).getVisibility() == View.VISIBLE;
    }
}
