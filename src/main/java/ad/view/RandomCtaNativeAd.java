/*
 * Native ad that picks one of four layouts at random: two v1 side variants and two v2 CTA
 * variants, each cached in its own slot after its first inflation. bindContainer compares the
 * bound container by identity with the two v2 slots and starts the CTA pulse only for those. The
 * v1 layouts get no extra binding.
 */
package ad.view;

import android.app.Activity;

import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;

import app.ads.core.ExtraBundle;
import app.ads.core.Optional;
import app.ads.core.RandomUtils;
import app.ads.NativeAdView;

public class RandomCtaNativeAd extends NativeAdBase {

    public final Optional<SelfRenderAdContainer> v1LeftSlot = new Optional<>();
    public final Optional<SelfRenderAdContainer> v1RightSlot = new Optional<>();
    public final Optional<SelfRenderAdContainer> v2TopSlot = new Optional<>();
    public final Optional<SelfRenderAdContainer> v2BottomSlot = new Optional<>();

    public RandomCtaNativeAd(Activity activity, ExtraBundle extraBundle, NativeAdView adapterInfo) {
        super(activity, extraBundle, adapterInfo);
    }

    @Override
    public void bindContainer(SelfRenderAdContainer container) {
        // A v2 slot that is still empty never matches, so a v1 container or any other view gets no
        // pulse.
        if ((v2TopSlot.isPresent() && v2TopSlot.get() == container)
                || (v2BottomSlot.isPresent() && v2BottomSlot.get() == container)) {
            startPulse(container.findViewById(R.id.native_cta_container));
        }
    }

    @Override
    public void prepareContainer() {
        // Pick one of the layouts at random; each layout is inflated once and then reused
        int i = RandomUtils.RANDOM.nextInt(4);
        // nextInt(4) returns 0 to 3: 0 is v1 left, 1 is v1 right, 2 is v2 top, and 3 reaches
        // default, which is v2 bottom.
        switch (i) {
            case 0:
                if (v1LeftSlot.value == null) {
                    v1LeftSlot.value = inflateContainer(R.layout.native_v1_left);
                }
                // When inflation returns null, the slot stays empty and container keeps its
                // previous value; the next pick of this case tries to inflate again.
                if (v1LeftSlot.value != null) {
                    container.value = v1LeftSlot.value;
                }
                break;
            case 1:
                if (v1RightSlot.value == null) {
                    v1RightSlot.value = inflateContainer(R.layout.native_v1_right);
                }
                if (v1RightSlot.value != null) {
                    container.value = v1RightSlot.value;
                }
                break;
            case 2:
                if (v2TopSlot.value == null) {
                    v2TopSlot.value = inflateContainer(R.layout.native_v2_cta_top);
                }
                if (v2TopSlot.value != null) {
                    container.value = v2TopSlot.value;
                }
                break;
            default:
                if (v2BottomSlot.value == null) {
                    v2BottomSlot.value = inflateContainer(R.layout.native_v2_cta_bottom);
                }
                if (v2BottomSlot.value != null) {
                    container.value = v2BottomSlot.value;
                }
                break;
        }
    }
}
