/*
 * Banner variant that shows one image in the native_banner layout and shakes it. prepareContainer
 * inflates the layout once, caches it and copies it into the base container. bindContainer loads
 * the image into native_banner_gif and starts the shake there. destroyApi tears the banner down
 * through the base and then cancels the shake.
 */
package ad.view;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;

import app.ads.BannerAdView;
import app.ads.core.ExtraBundle;
import app.ads.core.ImageLoadHelper;
import app.ads.core.Optional;

public class GifBannerAd extends BannerAdBase {

    /**
     * Caches the inflated layout so repeated prepareContainer calls reuse one view.
     */
    public final Optional<SelfRenderAdContainer> containerHolder = new Optional<>();

    public ObjectAnimator pulseAnimator;

    public GifBannerAd(Activity activity, ExtraBundle extraBundle, BannerAdView bannerAd) {
        super(activity, extraBundle, bannerAd);

        // Scale keyframes dip to 0.9 at a quarter of the cycle, hold 1.1 from half to three
        // quarters, and return to 1 at the end.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.25f, 0.9f),
                Keyframe.ofFloat(0.5f, 1.1f),
                Keyframe.ofFloat(0.75f, 1.1f),
                Keyframe.ofFloat(1f, 1f)
        );
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.25f, 0.9f),
                Keyframe.ofFloat(0.5f, 1.1f),
                Keyframe.ofFloat(0.75f, 1.1f),
                Keyframe.ofFloat(1f, 1f)
        );
        // Rotation swings between -10 and +10 degrees every tenth of the cycle, starting and
        // ending at 0.
        PropertyValuesHolder rotation = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0),
                Keyframe.ofFloat(0.1f, -10),
                Keyframe.ofFloat(0.2f, 10),
                Keyframe.ofFloat(0.3f, -10),
                Keyframe.ofFloat(0.4f, 10),
                Keyframe.ofFloat(0.5f, -10),
                Keyframe.ofFloat(0.6f, 10),
                Keyframe.ofFloat(0.7f, -10),
                Keyframe.ofFloat(0.8f, 10),
                Keyframe.ofFloat(0.9f, -10),
                Keyframe.ofFloat(1f, 0f)
        );
        // No duration is set, so the ObjectAnimator default of 300 ms applies; the null target is
        // replaced in bindContainer.
        pulseAnimator = ObjectAnimator.ofPropertyValuesHolder((Object) null, scaleX, scaleY, rotation);
        // -1 means repeat forever, and REVERSE plays every other cycle backwards, so only cancel
        // in destroyApi stops it.
        pulseAnimator.setRepeatCount(-1);
        pulseAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        pulseAnimator.setInterpolator(new OvershootInterpolator());
    }

    @Override
    public void destroyApi() {
        super.destroyApi();
        // Runs after super, so the data is released and the views are removed before the shake
        // stops.
        pulseAnimator.cancel();
    }

    @Override
    public void bindContainer(SelfRenderAdContainer containerView) {
        // When the view is missing or ImageViewCaster yields nothing, no image loads and the shake
        // never starts.
        Optional.of(containerView.findViewById(R.id.native_banner_gif))
                .map(ImageViewCaster.INSTANCE)
                .ifPresent(imageView -> {
                    ImageLoadHelper.load(activity, R.mipmap.obvavo_ad_hongbao, imageView);
                    pulseAnimator.setTarget(imageView);
                    pulseAnimator.start();
                });
    }

    @Override
    public void prepareContainer() {
        // Inflates only the first time; if inflation yields null, container keeps its earlier
        // value.
        if (containerHolder.value == null)
            containerHolder.value = inflateContainer(R.layout.native_banner);

        containerHolder
                .ifPresent(containerView -> container.value = containerView);
    }
}
