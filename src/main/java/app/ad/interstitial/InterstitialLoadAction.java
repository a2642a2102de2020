/*
 * Decides what loadAd does when an SDK interstitial already exists. It does nothing while the
 * adapter is loading or showing, replays the cached ad through InterstitialLoadedAction when
 * ready, and otherwise rebuilds and starts a fresh load.
 */
package app.ad.interstitial;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;

import app.ads.core.Optional;
import app.ads.core.fn.Consumer;

public final class InterstitialLoadAction implements Consumer {
    public final InterstitialAd ad;

    public InterstitialLoadAction(InterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public final void accept(Object value) {
        InterstitialAd owner = ad;
        MMAdFullScreenInterstitial interstitial = (MMAdFullScreenInterstitial) value;

        if (owner.loading || owner.showing) {
            return;
        }
        if (owner.isReady()) {
            Optional<InterstitialAd.InterstitialListener> platformListener = owner.platformListener;
            InterstitialLoadedAction action = new InterstitialLoadedAction(owner);
            Object listener = platformListener.value;
            if (listener != null) {
                action.accept(listener);
            }
        } else {
            owner.createInterstitialAd();
            owner.platformAd.get().load(owner.config, owner.platformListener.get());
            // loading is set after load returns and blocks further loadAd calls until a load
            // callback clears it.
            owner.loading = true;
        }
    }
}
