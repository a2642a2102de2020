package ad.view;

/**
 * Runs when a native show has no usable ad data: reports INVALID_AD_CALL to the native listener.
 */
public final class NativeNoDataTask implements Runnable {
    public final NativeAdBase owner;

    public NativeNoDataTask(NativeAdBase owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Each run builds a new reporter bound to this owner.
        owner.config.listeners.ifPresent(new NativeInvalidCallReporter(owner));
    }
}
