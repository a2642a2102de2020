package app.timing;

/**
 * 时长区间设定.
 */
public class DurationRange {

    /**
     * The min millis.
     */
    public long minMillis = 45 * 1000; // 最短时长,默认45秒

    /**
     * The max millis.
     */
    public long maxMillis = 60 * 1000; // 最长时长,默认60秒

    /**
     * Instantiates a new duration range.
     *
     * @param minMillis the min millis
     * @param maxMillis the max millis
     */
    public DurationRange(long minMillis, long maxMillis) {
        // 只有maxMillis大于minMillis时才使用传入的值
        if (minMillis < maxMillis) {
            // Both bounds are taken together or not at all: equal or inverted input keeps the
            // 45s/60s defaults, so new DurationRange(45000, 45000) yields 45000..60000, not
            // 45000..45000.
            this.minMillis = minMillis;
            this.maxMillis = maxMillis;
        }
    }
}
