/*
 * Main-thread task that reports false to the callback. The callback must also implement
 * LoginPromptListener, or the cast in run throws.
 */
package f.c.e.usercenter;

import app.login.LoginPromptListener;

public final class NotifyFalse implements Runnable {
    public final Response.Listener callback;

    public NotifyFalse(Response.Listener callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        ((LoginPromptListener) callback).onPromptResult(false);
    }
}
