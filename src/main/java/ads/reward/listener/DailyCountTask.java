/*
 * Runnable wrapper around DailyVideoCounter.INSTANCE.run that catches every Throwable, so a failed
 * daily count never propagates to whatever runs the task.
 */
package ads.reward.listener;

public final class DailyCountTask implements Runnable
{
    public static final DailyCountTask INSTANCE;

    static {
        INSTANCE = new DailyCountTask();
    }

    @Override
    public final void run() {
        final DailyVideoCounter instance = DailyVideoCounter.INSTANCE;
        try {
            instance.run();
        }
        catch (Throwable e) {
            // Counting errors are ignored.
        }
    }
}
