/*
 * Wraps a task so that any Throwable it throws is caught and logged with a tag and message instead
 * of leaving run. Subclasses supply execute, and run is final, so every call goes through the
 * guard.
 */
package app.task;

import core.util.Logger;

public abstract class SafeRunnable implements Runnable {
    public String tag;
    public String message;
    public boolean quiet;

    public abstract void execute();

    public SafeRunnable(String tag, String message) {
        this(tag, message, false);
    }

    public SafeRunnable(String tag, String message, boolean quiet) {
        // A null tag or message becomes an empty string, so logging gets empty text rather than
        // null.
        this.tag = tag == null ? "" : tag;
        this.message = message == null ? "" : message;
        this.quiet = quiet;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Errors are caught as well as exceptions. The quiet flag is not read here, so every
        // failure is logged.
        try {
            execute();
        } catch (Throwable e) {
            String msg = String.format("Zeus-ThrowableCaughtRunnable message: %s", this.message);
            Logger.errorWithThrowable(this.tag, msg, e);
        }
    }
}
