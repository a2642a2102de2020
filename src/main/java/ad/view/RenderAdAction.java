/*
 * Fills a SelfRenderAdContainer with one ad's data: each optional view found by id is filled and
 * bound, the CTA and the container are collected as clickable views, and the whole set goes to the
 * ad data's bindViews before the owner's bindContainer runs.
 */
package ad.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obvavo.ads.MediaView;
import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;

import java.util.ArrayList;
import java.util.List;

import app.ads.SelfRenderAd.SelfRenderAdData;
import app.ads.core.Optional;
import app.ads.core.fn.Consumer;

/**
 * Binds the ad data into a style's container (texts, CTA, clickable views), then lets the style
 * add its image and animation; the banner styles use it, and the native ones through
 * NativeAdBinder.
 */
public final class RenderAdAction implements Consumer {

    public final AbstractAd owner;
    public final SelfRenderAdData adData;

    public RenderAdAction(AbstractAd owner, SelfRenderAdData data) {
        this.owner = owner;
        this.adData = data;
    }

    @Override
    public final void accept(Object o) {
        SelfRenderAdContainer container = (SelfRenderAdContainer) o;
        // The CTA and the whole container respond to clicks.
        List<View> clickableViews = new ArrayList<>();
        // Each lookup goes through Optional, so a layout that lacks a view, or a view the mapper
        // turns into null, just skips that step.
        Object cta = Optional.ofNullable(container.findViewById(R.id.native_inters_cta)).map(ButtonMapper.INSTANCE).value;
        if (cta != null) {
            Button ctaButton = (Button) cta;
            // TextUtils.isEmpty covers both null and an empty string, so either falls back to the
            // download string.
            ctaButton.setText(TextUtils.isEmpty(adData.getActionText())
                    ? owner.activity.getResources().getString(R.string.download)
                    : adData.getActionText());
            adData.bindAction(ctaButton);
            clickableViews.add(ctaButton);
        }
        // The container is added after the CTA, so the list holds one view without a CTA and two
        // with one.
        clickableViews.add(container);
        Object title = Optional.ofNullable(container.findViewById(R.id.native_inters_title))
                .map(BannerTextViewCaster.INSTANCE).value;
        if (title != null) {
            ((TextView) title).setText(adData.getTitle());
            adData.bindTitle((TextView) title);
        }
        Object desc = Optional.ofNullable(container.findViewById(R.id.native_inters_desc))
                .map(BannerTextViewCaster.INSTANCE).value;
        if (desc != null) {
            ((TextView) desc).setText(adData.getDescription());
            adData.bindDescription((TextView) desc);
        }
        View close = container.findViewById(R.id.native_inters_close);
        // The close argument is never null: a layout without a close view gets a new, unattached
        // View instead.
        adData.bindViews(
                owner.activity,
                container,
                null,
                (MediaView) container.findViewById(R.id.native_inters_content),
                (MediaView) container.findViewById(R.id.native_inters_hint),
                close != null ? close : new View(owner.activity),
                clickableViews
        );
        // Runs last, after bindViews has received the full set of views.
        owner.bindContainer(container);
    }
}
