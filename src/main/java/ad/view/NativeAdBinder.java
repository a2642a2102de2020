package ad.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obvavo.ads.MediaView;
import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;

import java.util.ArrayList;
import java.util.List;

import app.ads.SelfRenderAd.SelfRenderAdData;
import app.ads.core.fn.Consumer;

/**
 * Binds the ad data into the native container already added to the overlay, shows the overlay and
 * lets the style finish the container. The native counterpart of NativeAdBinder2, without a dialog.
 */
public final class NativeAdBinder implements Consumer {

    public final InterstitialAd owner;
    public final SelfRenderAdData adData;
    public final FrameLayout overlay;

    public NativeAdBinder(InterstitialAd owner, SelfRenderAdData adData, FrameLayout overlay) {
        this.owner = owner;
        this.adData = adData;
        this.overlay = overlay;
    }

    @Override
    public final void accept(Object o) {
        SelfRenderAdContainer container = (SelfRenderAdContainer) o;
        Button cta = (Button) container.findViewById(R.id.native_inters_cta);
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(container);
        TextView title = (TextView) container.findViewById(R.id.native_inters_title);
        if (title != null) {
            title.setText(adData.getTitle());
            adData.bindTitle(title);
        }
        TextView desc = (TextView) container.findViewById(R.id.native_inters_desc);
        if (desc != null) {
            desc.setText(adData.getDescription());
            adData.bindDescription(desc);
        }
        if (cta != null) {
            clickableViews.add(cta);
            cta.setText(TextUtils.isEmpty(adData.getActionText())
                    ? owner.activity.getResources().getString(R.string.download)
                    : adData.getActionText());
            adData.bindAction(cta);
        }
        View close = container.findViewById(R.id.native_inters_close);
        adData.bindViews(owner.activity, container, null,
                (MediaView) container.findViewById(R.id.native_inters_content),
                (MediaView) container.findViewById(R.id.native_inters_hint),
                close != null ? close : new View(owner.activity),
                clickableViews);
        overlay.setVisibility(View.VISIBLE);
        owner.bindContainer(container);
    }
}
