/*
 * Update listener for the splash countdown. Each frame gives an Integer second count, which is
 * written into the close button's text through the jump string when the count changes; a count of
 * 0 calls onCountdownFinish.
 */
package ad.view;

import android.animation.ValueAnimator;
import android.widget.Button;

import com.obvavo.ads.R;

import java.util.concurrent.atomic.AtomicInteger;

public final class CountdownAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final AbstractFullscreenAd splashAd;
    /**
     * Shared with whoever builds the listener; it holds the last value written. After 3 is
     * written, later frames of 3 skip setText until 2 arrives.
     */
    public final AtomicInteger lastValue;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int intValue = (Integer) valueAnimator.getAnimatedValue();
        // Only refresh the skip button text when the displayed second changes
        if (intValue != lastValue.get()) {
            long seconds = intValue;
            AbstractAd ad = splashAd;
            // The button is looked up again on each change. If there is none, the text is left
            // alone but the value is still recorded.
            Object button = ad.container.map(CloseButtonMapper.INSTANCE).value;
            if (button != null) {
                ((Button) button).setText(ad.activity.getString(R.string.jump, Long.valueOf(seconds)));
            }
            lastValue.set(intValue);
        }
        // Every frame showing 0 calls this; onCountdownFinish acts on the first only.
        if (intValue == 0) {
            splashAd.onCountdownFinish();
        }
    }

    public CountdownAnimatorListener(AbstractFullscreenAd splashAd, AtomicInteger lastValue) {
        this.splashAd = splashAd;
        this.lastValue = lastValue;
    }
}
