package app.ads.core;

import java.util.Random;

public class RandomUtils {
    public static final Random RANDOM = new Random();

    /**
     * Returns a value in [min, max) for min < max; e.g. (10, 20) gives 10..19. RANDOM is not used.
     */
    public static long randomLong(long min, long max) {
        double dRandom = Math.random();
        double d = max - min;
        // Math.random is below 1.0, so the cast truncates and max itself is never reached.
        return min + ((long) (d * dRandom));
    }
}
