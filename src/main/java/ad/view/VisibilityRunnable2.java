/*
 * Runnable that makes the held view VISIBLE when run, so the change can be queued for later.
 */
package ad.view;

import android.view.View;

public final class VisibilityRunnable2 implements Runnable {
    public final View view;

    public VisibilityRunnable2(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.setVisibility(View.VISIBLE);
    }
}
