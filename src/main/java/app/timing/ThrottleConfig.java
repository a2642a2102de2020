package app.timing;

/**
 * 节流配置.
 */
public class ThrottleConfig {
    /**
     * The percent.
     */
    public int percent;

    /**
     * The duration millis.
     */
    public long durationMillis;

    /**
     * Instantiates a new throttle config.
     *
     * @param percent        the percent, clamped to 0..100
     * @param durationMillis the duration millis
     */
    public ThrottleConfig(int percent, long durationMillis) {
        // Clamped so percent is always 0..100, e.g. 150 becomes 100 and -5 becomes 0;
        // durationMillis is stored unchecked, so zero or negative values pass through.
        this.percent = Math.max(0, Math.min(percent, 100));
        this.durationMillis = durationMillis;
    }
}
