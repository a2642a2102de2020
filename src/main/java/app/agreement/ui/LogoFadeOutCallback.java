/*
 * Consumer that fades a logo view to transparent over 1000 ms with an accelerating curve and hands
 * the view to LogoFadeOutListener, which hides it when the animation ends.
 */
package app.agreement.ui;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

import app.ads.core.fn.Consumer;

import java.util.Objects;

public final class LogoFadeOutCallback implements Consumer {
    public final GameActivity activity;

    public LogoFadeOutCallback(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        final View logoView = (View) value;

        Objects.requireNonNull(activity);
        logoView
                .animate()
                .alpha(0.f)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(1000L)
                .setListener(
                        new LogoFadeOutListener(activity, logoView)
                );
    }
}
