/*
 * Closes the interstitial first, then tells listeners, if any are set, that it closed.
 */
package ad.view;

public final class InterDismissTask implements Runnable {
    public final NativeInterstitialAd owner;

    public InterDismissTask(NativeInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dismiss();

        owner.config.listeners
                .ifPresent(new InterCloseForwarder(owner));
    }
}
