package app.ads.stats;

/**
 * Holds the app's one event reporter; getInstance() and getReporter() return the same one.
 */
public final class StatsManager {
    private static final StatsReporter REPORTER = new StatsReporter();

    private StatsManager() {
    }

    /**
     * Both accessors return the one instance made when the class loads; neither ever creates
     * another.
     */
    public static StatsReporter getInstance() {
        return REPORTER;
    }

    public static StatsReporter getReporter() {
        return REPORTER;
    }
}
