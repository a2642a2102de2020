/*
 * Readiness is an AtomicBoolean that the first flush sets; after that, enqueue posts directly.
 */
package app.ads.core;

import java.util.concurrent.atomic.AtomicBoolean;

public class ReadyTaskQueue extends DeferredTaskQueue {
    public final AtomicBoolean ready = new AtomicBoolean(false);

    @Override
    public boolean isHostReady() {
        return this.ready.get();
    }

    @Override
    public synchronized void flush() {
        // The flag is set under enqueue's lock before draining, so no task is left queued.
        this.ready.set(true);
        super.flush();
    }
}
