/*
 * Fills a splash ad container once its data is ready. It picks which views count as clicks, labels
 * the button, binds the data to the layout's views and starts a countdown in seconds, then tells
 * listeners the splash is shown. It uses the splash's pulse animator and container from
 * AbstractFullscreenAd, and calls the splash's bindContainer after the data binding.
 */
package ad.view;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;

import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.ads.SelfRenderAd.SelfRenderAdData;
import app.ad.cache.AdConfigManager;
import app.ads.core.Optional;
import app.ads.core.fn.Consumer;

public final class SplashCountdown implements Consumer<SelfRenderAdContainer> {
    public final AbstractFullscreenAd splashAd;
    public final SelfRenderAdData adInstance;

    public SplashCountdown(AbstractFullscreenAd splashAd, SelfRenderAdData adInstance) {
        this.splashAd = splashAd;
        this.adInstance = adInstance;
    }

    @Override
    public void accept(SelfRenderAdContainer container) {
        // The strategy comes from a weighted choice over the "adClickStrategyGroup" entry; it
        // picks the case in the switch below.
        int clickStrategy = AdConfigManager.selectByWeight(
                splashAd.loaderParams.getOrDefault("adClickStrategyGroup", null));

        Button callToAction = container.findViewById(R.id.native_splash_cta);
        if (callToAction != null && splashAd.animatorSet != null) {
            splashAd.animatorSet.setTarget(callToAction);
            splashAd.animatorSet.start();
        }

        ArrayList<View> clickableViews = new ArrayList<>();
        switch (clickStrategy) {
            // default sits with case 1, so any value other than 2 or 3 makes both the button and
            // the whole container clickable.
            default:
            case 1: // 按钮和全屏
                clickableViews.add(callToAction);
                clickableViews.add(container);
                break;
            case 2: // 按钮和中间内容部分
                clickableViews.add(callToAction);
                Optional.of(container.findViewById(R.id.native_splash_content))
                        .map(ViewCaster.INSTANCE)
                        .ifPresent(clickableViews::add);
                break;
            case 3: // 只有按钮
                clickableViews.add(callToAction);
                break;
        }

        Optional.of(callToAction)
                .ifPresent(cta ->
                        cta.setText(TextUtils.isEmpty(adInstance.getActionText())
                                ? splashAd.activity.getResources().getString(R.string.download)
                                : adInstance.getActionText()));

        adInstance.bindViews(splashAd.activity, container,
                container.findViewById(R.id.native_splash_icon),
                container.findViewById(R.id.native_splash_content),
                container.findViewById(R.id.native_splash_hint),
                container.findViewById(R.id.native_splash_close),
                clickableViews);

        // Timeout in milliseconds, 5000 when unset.
        int adTimeout = splashAd.loaderParams.getOrDefault("ad_time_out_key", 5000);

        // The animator counts whole seconds down to 0 over the full timeout; integer division
        // drops the remainder, so 3500 ms counts 3, 2, 1, 0 over 3500 ms.
        ValueAnimator animator = ValueAnimator.ofInt(adTimeout / 1000, 0)
                .setDuration(adTimeout);
        animator.setInterpolator(new LinearInterpolator());
        AtomicInteger timeLeft = new AtomicInteger(adTimeout / 1000);
        animator.addUpdateListener(new CountdownAnimatorListener(splashAd, timeLeft));

        Optional<Button> closeHolder = splashAd.container.map(CloseButtonMapper.INSTANCE);
        // The close button shows the starting seconds before the first update, for example 5 with
        // the default timeout.
        long time = adTimeout / 1000;
        closeHolder.ifPresent(closeTextview -> closeTextview.setText(splashAd.activity.getString(R.string.jump, time)));
        animator.start();

        splashAd.bindContainer(container);

        // callback
        splashAd.config.listeners
                .ifPresent(new SplashShownForwarder(splashAd));
    }
}
