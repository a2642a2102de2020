/*
 * A concrete BaseAnimator that adds no animators, so its set holds only what callers put into
 * animatorSet.
 */
package app.template.animation;

public class DefaultAnimator extends BaseAnimator {
}
