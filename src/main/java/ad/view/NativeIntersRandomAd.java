/*
 * Interstitial that draws one of eight layouts, the left and right variants of four styles, each
 * time prepareContainer runs. Every layout has its own slot, inflated on its first draw and reused
 * after, and the drawn slot becomes container.value. bindContainer later finds which slot holds
 * the passed container by identity and applies the matching style's images, so both methods depend
 * on the same eight slots.
 */
package ad.view;

import android.app.Activity;

import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;

import app.ads.InterstitialAdView;
import app.ads.core.ExtraBundle;
import app.ads.core.Optional;
import app.ads.core.RandomUtils;

public class NativeIntersRandomAd extends NativeInterstitialAd {
    /**
     * Each slot holds the inflated layout for one case of prepareContainer; bindContainer matches
     * containers against these exact instances.
     */
    public final Optional<SelfRenderAdContainer> v1LeftSlot = new Optional<>();
    public final Optional<SelfRenderAdContainer> v1RightSlot = new Optional<>();
    public final Optional<SelfRenderAdContainer> v2LeftSlot = new Optional<>();
    public final Optional<SelfRenderAdContainer> v2RightSlot = new Optional<>();
    public final Optional<SelfRenderAdContainer> v3LeftSlot = new Optional<>();
    public final Optional<SelfRenderAdContainer> v3RightSlot = new Optional<>();
    public final Optional<SelfRenderAdContainer> v4LeftSlot = new Optional<>();
    public final Optional<SelfRenderAdContainer> v4RightSlot = new Optional<>();
    
    public NativeIntersRandomAd(
            Activity activity,
            ExtraBundle config,
            InterstitialAdView interAdListener) {
        super(activity, config, interAdListener);
    }
    
    // Picks one of the eight layouts at random; each is inflated only the first time it is chosen.
    @Override
    public void prepareContainer() {
        // Each value 0 to 7 selects one layout, e.g. 5 picks the v3 right layout; consecutive
        // shows can draw the same one, and any other value leaves container.value unchanged.
        switch (RandomUtils.RANDOM.nextInt(8)) {
            case 0:
                // A slot stays empty only while inflateContainer returns null, so a failed inflate is
                // retried the next time this case is drawn.
                if (v1LeftSlot.value == null) {
                    v1LeftSlot.value = inflateContainer(R.layout.native_inters_v1_left);
                }
                // When inflation fails, container.value keeps whatever the previous call set,
                // which may be a layout of another style or null.
                if (v1LeftSlot.value != null) {
                    container.value = v1LeftSlot.value;
                }
                break;
            
            case 1:
                if (v1RightSlot.value == null) {
                    v1RightSlot.value = inflateContainer(R.layout.native_inters_v1_right);
                }
                if (v1RightSlot.value != null) {
                    container.value = v1RightSlot.value;
                }
                break;
            
            case 2:
                if (v2LeftSlot.value == null) {
                    v2LeftSlot.value = inflateContainer(R.layout.native_inters_v2_left);
                }
                if (v2LeftSlot.value != null) {
                    container.value = v2LeftSlot.value;
                }
                break;
            
            case 3:
                if (v2RightSlot.value == null) {
                    v2RightSlot.value = inflateContainer(R.layout.native_inters_v2_right);
                }
                if (v2RightSlot.value != null) {
                    container.value = v2RightSlot.value;
                }
                break;
            
            case 4:
                if (v3LeftSlot.value == null) {
                    v3LeftSlot.value = inflateContainer(R.layout.native_inters_v3_left);
                }
                if (v3LeftSlot.value != null) {
                    container.value = v3LeftSlot.value;
                }
                break;
            
            case 5:
                if (v3RightSlot.value == null) {
                    v3RightSlot.value = inflateContainer(R.layout.native_inters_v3_right);
                }
                if (v3RightSlot.value != null) {
                    container.value = v3RightSlot.value;
                }
                break;
            
            case 6:
                if (v4LeftSlot.value == null) {
                    v4LeftSlot.value = inflateContainer(R.layout.native_inters_v4_left);
                }
                if (v4LeftSlot.value != null) {
                    container.value = v4LeftSlot.value;
                }
                break;
            
            case 7:
                if (v4RightSlot.value == null) {
                    v4RightSlot.value = inflateContainer(R.layout.native_inters_v4_right);
                }
                if (v4RightSlot.value != null) {
                    container.value = v4RightSlot.value;
                }
                break;

            default:
                break;
        }
    }
    
    /**
     * Called by NativeIntersBinder after the dialog is shown; it only styles the container, the ad
     * data being bound already.
     */
    @Override
    public void bindContainer(SelfRenderAdContainer container) {
        // Comparison is by identity, with isPresent guarding each get; a container held by no slot
        // gets no styling.
        if ((v1LeftSlot.isPresent() && v1LeftSlot.get() == container)
                || (v1RightSlot.isPresent() && v1RightSlot.get() == container)) {
            // applyStyle is static, so the style is applied here without creating a
            // NativeIntersV1Ad.
            NativeIntersV1Ad.applyStyle(activity, container);
        } else if ((v2LeftSlot.isPresent() && v2LeftSlot.get() == container)
                || (v2RightSlot.isPresent() && v2RightSlot.get() == container)) {
            NativeIntersV2Ad.applyStyle(activity, container);
        } else if ((v3LeftSlot.isPresent() && v3LeftSlot.get() == container)
                || (v3RightSlot.isPresent() && v3RightSlot.get() == container)) {
            NativeIntersV3Ad.applyStyle(activity, container);
        } else if ((v4LeftSlot.isPresent() && v4LeftSlot.get() == container)
                || (v4RightSlot.isPresent() && v4RightSlot.get() == container)) {
            // The fourth style reuses the backgrounds from NativeIntersV4Ad rather than its
            // own applyStyle.
            NativeIntersV4Ad.applyBackgrounds(activity, container);
        }
    }
}
