/*
 * When run, makes the held view VISIBLE; the view is fixed at construction.
 */
package ad.view;

import android.view.View;

public final class VisibilityRunnable implements Runnable {
    public final View view;

    public VisibilityRunnable(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.VISIBLE);
    }
}
