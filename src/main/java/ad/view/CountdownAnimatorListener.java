package ad.view;

import android.animation.ValueAnimator;
import android.widget.Button;

import com.obvavo.ads.R$string;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Updates the splash skip button from the countdown animator and ends the splash when the count
 * reaches zero.
 */
public final class CountdownAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final SplashAd splashAd;
    public final AtomicInteger lastValue;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        SplashAd splashAd = this.splashAd;
        AtomicInteger lastValue = this.lastValue;
        // The animator must produce Integer values, or this cast fails.
        int intValue = (Integer) valueAnimator.getAnimatedValue();
        // Only refresh the skip button text when the displayed second changes
        if (intValue != lastValue.get()) {
            // For example, going from 5 to 4 sets the jump text once with 4, and later frames
            // still at 4 do nothing.
            long seconds = intValue;
            AbstractAd ad = (DefaultSplashAd) splashAd;
            Object button = ad.container.map(SkipButtonMapper.INSTANCE).value;
            if (button != null) {
                ((Button) button).setText(ad.activity.getString(R$string.jump, Long.valueOf(seconds)));
            }
            lastValue.set(intValue);
        }
        // Every frame showing 0 calls this, not only the first one, so onCountdownFinish may run
        // more than once.
        if (intValue == 0) {
            splashAd.onCountdownFinish();
        }
    }

    public CountdownAnimatorListener(SplashAd splashAd, AtomicInteger lastValue) {
        this.splashAd = splashAd;
        this.lastValue = lastValue;
    }
}
