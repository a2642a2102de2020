/*
 * Runnable that sets the held view to VISIBLE; it must run on that view's UI thread.
 */
package ad.view;

import android.view.View;

public final class ShowViewRunnable implements Runnable {
    public final View view;

    @Override
    public final void run() {
        this.view.setVisibility(View.VISIBLE);
    }

    public ShowViewRunnable(View view) {
        this.view = view;
    }
}
