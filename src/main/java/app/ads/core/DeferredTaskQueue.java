/*
 * Holds tasks until the subclass reports its host ready, then posts them to the main thread in the
 * order they were queued; enqueue and flush share the instance lock.
 */
package app.ads.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** 宿主未就绪时暂存任务，就绪后在主线程执行 */
public abstract class DeferredTaskQueue {
    public final List<Runnable> pending = Collections.synchronizedList(new ArrayList<>());

    public abstract boolean isHostReady();

    public synchronized void enqueue(Runnable runnable) {
        if (isHostReady()) {
            AsyncExecutor.postToMain(runnable);
        } else {
            this.pending.add(runnable);
        }
    }

    public synchronized void flush() {
        // Posts a copy and then removes it, so the loop never iterates the live list.
        ArrayList<Runnable> arrayList = new ArrayList<>(this.pending);
        for (Runnable runnable : arrayList) {
            AsyncExecutor.postToMain(runnable);
        }
        this.pending.removeAll(arrayList);
    }
}
