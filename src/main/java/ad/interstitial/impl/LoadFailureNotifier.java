/*
 * Carries an error to the static load-failure notifier so it can be posted to the main thread,
 * passing the error through unchanged.
 */
package ad.interstitial.impl;

import app.error.AdErrorInfo;

public class LoadFailureNotifier implements Runnable {

    public final InterstitialAdImpl impl;
    public final AdErrorInfo error;

    public LoadFailureNotifier(InterstitialAdImpl impl, AdErrorInfo e) {
        this.impl = impl;
        this.error =e;
    }

    @Override
    public void run() {
        InterstitialAdImpl.notifyLoadFailed(impl, error);
    }

}
