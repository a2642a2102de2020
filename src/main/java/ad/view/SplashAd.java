/*
 * Splash ad on the full-screen base that inflates its self-render layout once and reuses it.
 * prepareContainer fills inflatedContainer through SplashLayoutInflater only while it is empty,
 * then makes it the active container. bindContainer fades in the animation view and loads the
 * background image from the cached ad data.
 */
package ad.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;

import app.ads.SplashAdView;
import app.ads.SelfRenderAd.SelfRenderAdData;
import app.ads.core.ExtraBundle;
import app.ads.core.Optional;

public class SplashAd extends AbstractFullscreenAd {
    public final Optional<SelfRenderAdContainer> inflatedContainer = new Optional<>();

    public SplashAd(Activity activity, ExtraBundle extraBundle, SplashAdView adView) {
        super(activity, extraBundle, adView);
    }

    @Override
    public void prepareContainer() {
        SplashLayoutInflater splashLayoutInflater = new SplashLayoutInflater(this);
        if (inflatedContainer.value == null) {
            // Skipped once a layout exists, so repeated prepare calls reuse the same view tree.
            splashLayoutInflater.inflateSplash(inflatedContainer);
        }

        if (inflatedContainer.value != null) {
            // If the inflater left the holder empty, container keeps whatever it held before.
            container.value = inflatedContainer.value;
        }
    }

    @Override
    public void bindContainer(SelfRenderAdContainer container) {
        View anim = (View) Optional.of(container.findViewById(R.id.native_splash_ad_anim))
                .map(ViewOnlyCaster.INSTANCE).value;
        if (anim != null) {
            //动态动画
            anim.setVisibility(View.VISIBLE);
            // Goes from fully transparent to opaque over 2000 ms.
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(anim,"alpha",0f,1f);
            fadeIn.setDuration(2000);
            fadeIn.start();
        }

        /**背景图加载*/
        ImageView bg = (ImageView) Optional.of(container.findViewById(R.id.native_splash_bg)).map(ImageOnlyCaster.INSTANCE).value;
        if (bg != null) {
            // Background loads only when the cached ad data yields an image url.
            Optional data = adManager.getAdDataHolder().map(SelfRenderAdData::getImageUrl);
            ImageLoadHandler imageLoadHandler = new ImageLoadHandler(this, bg);
            data.ifPresent(imageLoadHandler::accept);
        }
    }
}
