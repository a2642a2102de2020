package ad.view;

/**
 * Runs when the splash has no usable data: tells the listener to load again (INVALID_AD_CALL).
 */
public final class AdLoadExecutor {
    public final AbstractFullscreenAd owner;

    public AdLoadExecutor(AbstractFullscreenAd owner) {
        this.owner = owner;
    }

    public void execute() {
        owner.config.listeners.ifPresent(new SplashInvalidCallReporter(owner));
    }
}
