/*
 * Mapper that moves a self-render container into parentLayout and returns the same view. It first
 * detaches the view from any current parent, then chooses layout params, and adds the view only
 * when the config's params end up non-null.
 */
package ad.view;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.obvavo.ads.SelfRenderAdContainer;

import app.ads.core.Optional;
import app.ads.core.fn.Mapper;
import ad.builder.NativeAdConfig;

public final class AddViewToContainer implements Mapper {
    public final NativeAdBase nativeAd;
    public final FrameLayout parentLayout;

    @Override
    public final Object apply(Object obj) {
        FrameLayout layout = (SelfRenderAdContainer) obj;
        ViewParent parent = layout.getParent();
        // An Android view may have only one parent, and addView on a view still attached elsewhere
        // throws IllegalStateException, so it is removed first.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(layout);
        }
        Optional layoutParams = Optional.ofNullable(((NativeAdConfig) nativeAd.config).layoutParams);
        if (layoutParams.value == null) {
            // Fall back to the view's own params, or wrap_content when it has none
            Optional currentParams = Optional.ofNullable(layout.getLayoutParams()).map(LayoutParamsFilter.instance);
            if (currentParams.value == null) {
                currentParams.value = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            }
            // The fallback params go to ApplyLayoutParamsAction along with the same layoutParams
            // Optional. The addView below runs only if layoutParams.value is non-null after this
            // step; otherwise the view stays detached and is not added.
            ApplyLayoutParamsAction applyAction = new ApplyLayoutParamsAction(nativeAd, layoutParams);
            Object defaultParams = currentParams.value;
            if (defaultParams != null) {
                applyAction.accept(defaultParams);
            }
        }
        Object params = layoutParams.value;
        if (params != null) {
            parentLayout.addView(layout, (FrameLayout.LayoutParams) params);
        }
        return layout;
    }

    public AddViewToContainer(NativeAdBase nativeAd, FrameLayout parentLayout) {
        this.nativeAd = nativeAd;
        this.parentLayout = parentLayout;
    }
}
