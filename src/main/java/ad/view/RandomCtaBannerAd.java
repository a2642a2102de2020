/*
 * Native banner that puts its call-to-action either above or below, chosen at random. Each of the
 * two layouts is inflated once into its own slot and then reused. bindContainer starts the pulse
 * on the CTA container of whichever layout is bound.
 */
package ad.view;

import android.app.Activity;

import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;

import app.ads.core.ExtraBundle;
import app.ads.core.Optional;
import app.ads.core.RandomUtils;
import app.ads.NativeAdView;

public class RandomCtaBannerAd extends NativeAdBase {

    public final Optional<SelfRenderAdContainer> topSlot = new Optional<>();
    public final Optional<SelfRenderAdContainer> bottomSlot = new Optional<>();

    public RandomCtaBannerAd(Activity activity, ExtraBundle extraBundle, NativeAdView adapterInfo) {
        super(activity, extraBundle, adapterInfo);
    }

    @Override
    public void bindContainer(SelfRenderAdContainer container) {
        startPulse(container.findViewById(R.id.native_cta_container));
    }

    @Override
    public void prepareContainer() {
        // nextBoolean gives true or false with equal chance; true selects the top layout.
        boolean b = RandomUtils.RANDOM.nextBoolean();
        if (b) {
            if (topSlot.value == null) {
                topSlot.value = inflateContainer(R.layout.native_v2_cta_top);
            }
            // A null inflation leaves container unchanged, and the next call that picks this side
            // tries to inflate it again.
            if (topSlot.value != null) {
                container.value = topSlot.value;
            }
        } else {
            if (bottomSlot.value == null) {
                bottomSlot.value = inflateContainer(R.layout.native_v2_cta_bottom);
            }
            if (bottomSlot.value != null) {
                container.value = bottomSlot.value;
            }
        }
    }

}
