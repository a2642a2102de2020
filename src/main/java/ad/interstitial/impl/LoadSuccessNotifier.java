/*
 * Posted to the main thread once all media are ready; it calls the load listener's success method
 * directly.
 */
package ad.interstitial.impl;

public class LoadSuccessNotifier implements Runnable {

    public final InterstitialAdImpl impl;

    public LoadSuccessNotifier(InterstitialAdImpl impl) {
        this.impl =impl;
    }

    @Override
    public void run() {
        impl.loadListener.onAdLoadSuccess();
    }

}
