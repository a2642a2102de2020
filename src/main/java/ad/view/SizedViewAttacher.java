package ad.view;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import app.ad.cache.AdFactoryRegistry;
import app.ads.core.fn.Mapper;
import f.c.d.l.adsorb.AdsorbView;

/**
 * Moves the view into the activity's content layout, sized to a fifth of the screen's shorter side.
 * Returns null when there is no content layout.
 */
public final class SizedViewAttacher implements Mapper {

    public final AbstractAd host;

    public SizedViewAttacher(AbstractAd host) {
        this.host = host;
    }

    @Override
    public final Object apply(Object o) {
        // The cast fails with ClassCastException unless the input is an AdsorbView.
        FrameLayout layout = (AdsorbView) o;
        ViewParent parent = layout.getParent();
        // A view can have only one parent, so it is detached before being added to the content
        // layout.
        if (parent != null) {
            ((ViewGroup) parent).removeView(layout);
        }
        // For a 1080 by 1920 display the side is 1080 * 0.2 = 216 pixels.
        float sideLength = Math.min(host.activity.getWindowManager().getDefaultDisplay().getWidth(),
                host.activity.getWindowManager().getDefaultDisplay().getHeight()) * 0.2F;
        int size = (int) sideLength;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(size, size);
        FrameLayout contentLayout = AdFactoryRegistry.getRegistry().getContentLayout(host.activity);
        if (contentLayout != null) {
            contentLayout.addView(layout, params);
        } else {
            layout = null;
        }
        return layout;
    }
}
