/*
 * Runs when InterstitialListener.onAdShown finds a listener set, and records one "s_Interstitial"
 * event through StatsManager for each shown ad.
 */
package app.ad.interstitial;

import app.ads.stats.StatsManager;
import app.ads.core.fn.Consumer;
import app.ads.BaseAd;
import ad.listener.AdHolder;
import ads.inters.listener.InterAdManager;

import java.util.Objects;

public final class InterstitialShownAction implements Consumer {
    public final InterstitialAd.InterstitialListener holder;

    public InterstitialShownAction(InterstitialAd.InterstitialListener holder) {
        this.holder = holder;
    }

    @Override
    public final void accept(Object value) {
        AdHolder owner = holder;
        InterAdManager.InterAdListener callback = (InterAdManager.InterAdListener) value;

        BaseAd ad = ((InterstitialAd) owner.adRef.get()).ad;
        // The cast above throws for a listener of another type before the stats event is recorded.
        Objects.requireNonNull(callback);
        ad.getPlacementId();
        StatsManager.getInstance().onEvent("s_Interstitial");
    }
}
