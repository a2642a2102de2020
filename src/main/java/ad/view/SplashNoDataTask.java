package ad.view;

/**
 * Runs when the splash has no usable data: tells the listener to load again (INVALID_AD_CALL).
 */
public final class SplashNoDataTask {
    public final AbstractFullscreenAd owner;

    public SplashNoDataTask(AbstractFullscreenAd owner) {
        this.owner = owner;
    }

    public void report() {
        // Each call builds a new reporter bound to this owner.
        owner.config.listeners.ifPresent(new SplashInvalidCallReporter(owner));
    }
}
