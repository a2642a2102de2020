/*
 * Interstitial with one style in two layouts: prepareContainer picks left or right at random,
 * inflating each layout once into its slot and setting it as the container. bindContainer calls
 * the static applyStyle, which loads a background, a close image and a third image, all through
 * loadInto with false and no options, and sets the CTA background. NativeIntersRandomAd reuses
 * applyStyle for its own v2 containers.
 */
package ad.view;

import android.app.Activity;
import android.view.View;

import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;

import app.ads.InterstitialAdView;
import app.ads.core.ExtraBundle;
import app.ads.core.ImageLoadHelper;
import app.ads.core.Optional;
import app.ads.core.RandomUtils;

public class NativeIntersV2Ad extends NativeInterstitialAd {
    public final Optional<SelfRenderAdContainer> leftSlot = new Optional<>();
    public final Optional<SelfRenderAdContainer> rightSlot = new Optional<>();
    
    public NativeIntersV2Ad(
            Activity activity,
            ExtraBundle config,
            InterstitialAdView interAdListener) {
        super(activity, config, interAdListener);
    }
    
    @Override
    public void prepareContainer() {
        // true picks the left layout; a failed inflate leaves the slot empty for a retry and
        // container.value as the previous call set it.
        if (RandomUtils.RANDOM.nextBoolean()) {
            if (leftSlot.value == null) {
                leftSlot.value = inflateContainer(R.layout.native_inters_v2_left);
            }
            if (leftSlot.value != null) {
                container.value = leftSlot.value;
            }
        } else {
            if (rightSlot.value == null) {
                rightSlot.value = inflateContainer(R.layout.native_inters_v2_right);
            }
            if (rightSlot.value != null) {
                container.value = rightSlot.value;
            }
        }
    }
    
    @Override
    public void bindContainer(SelfRenderAdContainer container) {
        applyStyle(activity, container);
    }
    
    public static void applyStyle(Activity activity, SelfRenderAdContainer container) {
        ImageLoadHelper.loadInto(activity, R.mipmap.native_inters_v2_bg,
                container.findViewById(R.id.native_inters_bg), false, null);
        ImageLoadHelper.loadInto(activity, R.mipmap.native_inters_v2_close,
                container.findViewById(R.id.native_inters_close), false, null);
        // This third image goes into the view with id native_inters_gif, which the v1 style does
        // not set.
        ImageLoadHelper.loadInto(activity, R.mipmap.native_inters_v2_yinxing,
                container.findViewById(R.id.native_inters_gif), false, null);
        // The CTA background is set only when the layout has that view.
        View cta = container.findViewById(R.id.native_inters_cta);
        if (cta != null) {
            cta.setBackgroundResource(R.mipmap.native_inters_v2_cta);
        }
    }
}
