/*
 * Holds one AnimatorSet that subclasses fill with child animators. playAnimation copies the shared
 * repeat count and repeat mode onto every ValueAnimator child, then applies the duration to the
 * whole set and starts it.
 */
package app.template.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

public abstract class BaseAnimator {

    public AnimatorSet animatorSet;
    public long duration = 1000;
    public int repeatCount = 0;
    public int repeatMode = ValueAnimator.RESTART;

    public BaseAnimator() {
        this.animatorSet = new AnimatorSet();
    }

    public void playAnimation() {
        for (Animator child : this.animatorSet.getChildAnimations()) {
            if (child instanceof ValueAnimator) {
                ValueAnimator animator = (ValueAnimator) child;
                animator.setRepeatCount(this.repeatCount);
                animator.setRepeatMode(this.repeatMode);
            }
        }

        // Setting the duration on the set also sets it on every child, so each child runs 1000 ms
        // unless duration is changed before this call.
        this.animatorSet.setDuration(this.duration);
        this.animatorSet.start();
    }
}
