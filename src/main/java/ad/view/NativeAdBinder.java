package ad.view;

import android.view.View;
import android.widget.FrameLayout;

import app.ads.SelfRenderAd.SelfRenderAdData;
import app.ads.core.fn.Consumer;

/**
 * Shows the overlay that holds the native container, then binds the ad data into the container as
 * the banner styles do (RenderAdAction). The native counterpart of NativeIntersBinder, without a
 * dialog.
 */
public final class NativeAdBinder implements Consumer {

    public final NativeAdBase owner;
    public final SelfRenderAdData adData;
    public final FrameLayout overlay;

    public NativeAdBinder(NativeAdBase owner, SelfRenderAdData adData, FrameLayout overlay) {
        this.owner = owner;
        this.adData = adData;
        this.overlay = overlay;
    }

    @Override
    public final void accept(Object o) {
        // Visibility is set before rendering, so the overlay is already on screen when
        // RenderAdAction binds the data.
        overlay.setVisibility(View.VISIBLE);
        new RenderAdAction(owner, adData).accept(o);
    }
}
