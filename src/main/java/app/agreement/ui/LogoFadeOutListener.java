/*
 * Animation listener that sets the faded view to GONE on end, so it stops taking touches and
 * layout space.
 */
package app.agreement.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class LogoFadeOutListener extends AnimatorListenerAdapter {
    public final View view;

    public LogoFadeOutListener(GameActivity activity, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
    }
}
