package app.shared.util.helper;

import app.ad.core.AdError;
import app.ads.BaseAd;
import app.sdk.ads.selection.floaticon.FloatController;

/**
 * Reports an error of a float icon ad to its float listener.
 */
public final class FloatListenerNotifier {

    public static void notifyFloatListener(FloatController.FloatListener listener, BaseAd ad, AdError error) {
        // listener must not be null; ad and error are passed on unchanged.
        listener.onAdEvent(ad, error);
    }
}
