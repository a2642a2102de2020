/*
 * Shared background executors: a bounded pool, which AdMonitorTracker uses, and a single
 * low-priority scheduled thread.
 */
package core.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {
    public static final ExecutorService executor;
    public static final ScheduledExecutorService scheduledExecutor;

    static {
        int cpuCount = Runtime.getRuntime().availableProcessors();
        // With 8 CPUs the pool has 9 core and 17 max threads; fewer than 4 CPUs count as 4, giving
        // 5 and 9. Up to 128 tasks queue before extra threads start. With 17 threads busy and a
        // full queue, execute throws RejectedExecutionException under the default handler. Threads
        // above the core size exit after 1 s idle.
        int coreSize = (cpuCount >= 4? cpuCount: 4) + 1;
        int maxSize = (cpuCount >= 4? cpuCount: 4) * 2 + 1;
        ThreadFactory factory = new ThreadFactory() {
            private final AtomicInteger threadCount = new AtomicInteger(1);

            public Thread newThread(Runnable r) {
                // Thread names count up from BackgroundThread-1. Priority 7 is above the normal 5.
                Thread thread = new Thread(r, "BackgroundThread-" + this.threadCount.getAndIncrement());
                thread.setPriority(7);
                return thread;
            }
        };
        executor = new ThreadPoolExecutor(coreSize, maxSize, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue(128), factory);
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "WorkingThread");
                thread.setPriority(1);
                return thread;
            }
        });
    }
}
