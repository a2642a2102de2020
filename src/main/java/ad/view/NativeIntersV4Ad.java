/*
 * Native interstitial that shows one of two layouts, left or right, chosen at random on each
 * prepareContainer call. Each layout is inflated at most once and cached in its own field, and the
 * chosen one becomes the active container. bindContainer then dresses whichever layout was chosen
 * with the same fixed images and call-to-action background.
 */
package ad.view;

import android.app.Activity;
import android.view.View;

import app.ads.InterstitialAdView;
import app.ads.core.ExtraBundle;
import app.ads.core.ImageLoadHelper;
import app.ads.core.Optional;
import app.ads.core.RandomUtils;

import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;

public class NativeIntersV4Ad extends NativeInterstitialAd
{
    public final Optional<SelfRenderAdContainer> leftContainer = new Optional<>();
    public final Optional<SelfRenderAdContainer> rightContainer = new Optional<>();

    public NativeIntersV4Ad(Activity context, ExtraBundle extra, InterstitialAdView regist) {
        super(context, extra, regist);
    }

    @Override
    public void prepareContainer() {
        // A fresh coin toss on every call, so consecutive shows can switch sides while still
        // reusing the cached inflations.
        boolean isLeft = RandomUtils.RANDOM.nextBoolean();
        if (isLeft)
        {
            if (leftContainer.value == null)
            {
                leftContainer.value = inflateContainer(R.layout.native_inters_v4_left);
            }
            // If inflation returned null, the active container keeps whatever value it held
            // before.
            if (leftContainer.value != null)
            {
                container.value = leftContainer.value;
            }
        }
        else
        {
            if (rightContainer.value == null)
            {
                rightContainer.value = inflateContainer(R.layout.native_inters_v4_right);
            }
            if (rightContainer.value != null)
            {
                container.value = rightContainer.value;
            }
        }
    }

    @Override
    public void bindContainer(SelfRenderAdContainer container) {
        applyBackgrounds(activity, container);
    }

    public static void applyBackgrounds(Activity activity, SelfRenderAdContainer container) {
        ImageLoadHelper.loadInto(activity, R.mipmap.native_inters_v4_bg, container.findViewById(R.id.native_inters_bg), false, null);
        ImageLoadHelper.loadInto(activity, R.mipmap.native_inters_v4_longzhou_hong, container.findViewById(R.id.native_inters_gif), false, null);
        ImageLoadHelper.loadInto(activity, R.mipmap.native_inters_v4_caidai, container.findViewById(R.id.native_inter_gif_caidai), false, null);
        // The call-to-action view gets its background set directly as a resource rather than
        // loaded through ImageLoadHelper.
        Optional.of((View) container.findViewById(R.id.native_inters_cta)).ifPresent(view -> view.setBackgroundResource(R.mipmap.native_inters_v4_cta));
    }
}
