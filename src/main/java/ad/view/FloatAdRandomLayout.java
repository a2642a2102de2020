/*
 * Float-icon ad that shows one of four self-render layouts, picked at random each time
 * prepareContainer runs. Each layout is inflated at most once into its own slot and then reused,
 * and container points at the slot that was picked. bindContainer matches the bound container by
 * identity against the slots and loads that layout's background image into its gif view.
 */
package ad.view;

import android.app.Activity;

import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;

import app.ads.core.ExtraBundle;
import app.ads.core.ImageLoadHelper;
import app.ads.core.Optional;
import app.ads.core.RandomUtils;
import app.ads.FloatIconView;

public class FloatAdRandomLayout extends FloatIconAdBase {

    /**
     * One slot per layout. A slot stays empty until its layout is first picked and inflated
     * successfully.
     */
    public final Optional<SelfRenderAdContainer> v1Slot = new Optional<>();
    public final Optional<SelfRenderAdContainer> v2Slot = new Optional<>();
    public final Optional<SelfRenderAdContainer> v3Slot = new Optional<>();
    public final Optional<SelfRenderAdContainer> v4Slot = new Optional<>();

    public FloatAdRandomLayout(Activity activity, ExtraBundle extraBundle, FloatIconView adapterInfo) {
        super(activity, extraBundle, adapterInfo);
    }

    @Override
    public void bindContainer(SelfRenderAdContainer container) {
        // The match is by identity, so a container that no slot holds gets no background image,
        // and an empty slot never matches.
        if (v1Slot.isPresent() && v1Slot.get() == container) {
            ImageLoadHelper.load(activity, R.mipmap.obvavo_ad_float_v1_bg, container.findViewById(R.id.self_render_float_ad_gif_view));
        } else if (v2Slot.isPresent() && v2Slot.get() == container) {
            ImageLoadHelper.load(activity, R.mipmap.obvavo_ad_float_v2_bg, container.findViewById(R.id.self_render_float_ad_gif_view));
        } else if (v3Slot.isPresent() && v3Slot.get() == container) {
            ImageLoadHelper.load(activity, R.mipmap.obvavo_ad_float_v3_bg, container.findViewById(R.id.self_render_float_ad_gif_view));
        } else if (v4Slot.isPresent() && v4Slot.get() == container) {
            ImageLoadHelper.load(activity, R.mipmap.obvavo_ad_float_v4_bg, container.findViewById(R.id.self_render_float_ad_gif_view));
        }
    }

    @Override
    public void prepareContainer() {
        // nextInt(4) returns 0 to 3 with equal chance, one case per layout; for example, 2 selects
        // the v3 layout.
        int i = RandomUtils.RANDOM.nextInt(4);
        switch (i) {
            case 0:
                if (v1Slot.value == null) {
                    v1Slot.value = inflateContainer(R.layout.self_render_float_ad_v1);
                }
                // If inflation returned null, the slot stays empty and container keeps its
                // previous value, which may be another layout or none. The next call that picks
                // this case tries to inflate it again.
                if (v1Slot.value != null) {
                    container.value = v1Slot.value;
                }
                break;
            case 1:
                if (v2Slot.value == null) {
                    v2Slot.value = inflateContainer(R.layout.self_render_float_ad_v2);
                }
                if (v2Slot.value != null) {
                    container.value = v2Slot.value;
                }
                break;
            case 2:
                if (v3Slot.value == null) {
                    v3Slot.value = inflateContainer(R.layout.self_render_float_ad_v3);
                }
                if (v3Slot.value != null) {
                    container.value = v3Slot.value;
                }
                break;
            case 3:
                if (v4Slot.value == null) {
                    v4Slot.value = inflateContainer(R.layout.self_render_float_ad_v4);
                }
                if (v4Slot.value != null) {
                    container.value = v4Slot.value;
                }
                break;
        }
    }
}
