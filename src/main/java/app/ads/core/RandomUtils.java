package app.ads.core;

import java.util.Random;

public class RandomUtils {
    public static final Random RANDOM = new Random();

    /**
     * Returns a value in [j, j2) for j < j2; e.g. (10, 20) gives 10..19. RANDOM is not used.
     */
    public static long randomLong(long j, long j2) {
        double dRandom = Math.random();
        double d = j2 - j;
        Double.isNaN(d);
        // Math.random is below 1.0, so the cast truncates and j2 itself is never reached.
        return j + ((long) (d * dRandom));
    }
}
