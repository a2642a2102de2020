/*
 * Native ad that shows its v1 layout on the left or right, chosen at random. Each layout is
 * inflated once into its own slot and reused after that, and bindContainer adds nothing for either
 * layout.
 */
package ad.view;

import android.app.Activity;

import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;

import app.ads.core.ExtraBundle;
import app.ads.core.Optional;
import app.ads.core.RandomUtils;
import app.ads.NativeAdView;

public class RandomSideNativeAd extends NativeAdBase {

    public final Optional<SelfRenderAdContainer> v1LeftSlot = new Optional<>();
    public final Optional<SelfRenderAdContainer> v1RightSlot = new Optional<>();

    public RandomSideNativeAd(Activity activity, ExtraBundle extraBundle, NativeAdView adapterInfo) {
        super(activity, extraBundle, adapterInfo);
    }

    @Override
    public void bindContainer(SelfRenderAdContainer container) {
    }

    @Override
    public void prepareContainer() {
        // The two sides have an equal chance; true picks the left layout.
        boolean b = RandomUtils.RANDOM.nextBoolean();
        if (b) {
            if (v1LeftSlot.value == null) {
                v1LeftSlot.value = inflateContainer(R.layout.native_v1_left);
            }
            // A null inflation leaves container unchanged, and the next pick of this side tries to
            // inflate again.
            if (v1LeftSlot.value != null) {
                container.value = v1LeftSlot.value;
            }
        } else {
            if (v1RightSlot.value == null) {
                v1RightSlot.value = inflateContainer(R.layout.native_v1_right);
            }
            if (v1RightSlot.value != null) {
                container.value = v1RightSlot.value;
            }
        }
    }

}
