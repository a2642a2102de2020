/*
 * Narrows layout params to the FrameLayout kind; any other kind, or null, maps to null, which the
 * Optional chain treats as empty.
 */
package ad.view;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ads.core.fn.Mapper;

public final class LayoutParamsFilter implements Mapper<ViewGroup.LayoutParams, FrameLayout.LayoutParams> {
    public static final LayoutParamsFilter instance = new LayoutParamsFilter();

    @Override
    public FrameLayout.LayoutParams apply(ViewGroup.LayoutParams it) {
        return it instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) it : null;
    }
}
