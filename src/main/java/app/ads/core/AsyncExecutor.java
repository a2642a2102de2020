/*
 * Offers three ways to run work away from the caller. A shared pool has worker threads named
 * "AsyncTask #1", "AsyncTask #2" and so on; there is a Handler on the main looper and one Timer
 * for repeating tasks. execute builds the pool on first use through ensureExecutor, and the
 * Handler is created at the first post.
 */
package app.ads.core;

import android.os.Handler;
import android.os.Looper;

import app.common.text.StringBuilderHelper;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class AsyncExecutor {
    /**
     * Built lazily by ensureExecutor, under the class lock, so threads racing at first use build
     * one pool and see it whole.
     */
    public static ScheduledThreadPoolExecutor executor = null;
    public static Handler mainHandler = null;
    public static boolean initialized = false;
    public static final Timer timer = new Timer();
    public static final ThreadFactory threadFactory = new ThreadFactory() {
        public final AtomicInteger threadCounter = new AtomicInteger(1);

        @Override // java.util.concurrent.ThreadFactory
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, StringBuilderHelper.start("AsyncTask #").append(this.threadCounter.getAndIncrement()).toString());
        }
    };

    public static void execute(Runnable runnable) {
        ensureExecutor();
        executor.execute(runnable);
    }

    public static void postToMain(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    public static void postToMainDelayed(Runnable runnable, long delayMillis) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * Synchronized, so every execute call takes the class lock, and after the first call it
     * returns at once. The pool has four core threads and a one-second keep-alive; rejections go
     * to TaskRejectionHandler, which throws.
     */
    public static synchronized void ensureExecutor() {
        if (initialized) {
            return;
        }
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(4, threadFactory);
        scheduledThreadPoolExecutor.setMaximumPoolSize(20);
        scheduledThreadPoolExecutor.setKeepAliveTime(1L, TimeUnit.SECONDS);
        scheduledThreadPoolExecutor.setRejectedExecutionHandler(new TaskRejectionHandler());
        executor = scheduledThreadPoolExecutor;
        initialized = true;
    }

    /**
     * Returns without scheduling when the delay is negative or the period is zero or less, inputs
     * that Timer.schedule rejects with IllegalArgumentException. All timer tasks share one Timer
     * thread, so a slow task delays the rest.
     */
    public static void scheduleTimer(TimerTask timerTask, long delayMillis, long periodMillis) {
        if (delayMillis < 0) {
            return;
        }
        if (periodMillis <= 0) {
            return;
        }
        timer.schedule(timerTask, delayMillis, periodMillis);
    }
}
