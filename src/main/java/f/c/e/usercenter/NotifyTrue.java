/*
 * Main-thread task that reports true to the callback. The callback must also implement
 * LoginPromptListener, or the cast in run throws.
 */
package f.c.e.usercenter;

import app.login.LoginPromptListener;

public final class NotifyTrue implements Runnable {
    public final Response.Listener callback;

    public NotifyTrue(Response.Listener callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        ((LoginPromptListener) callback).onPromptResult(true);
    }
}
