/*
 * Consumer run with an InterAdManager.InterAdListener: it requires the listener to be non-null,
 * reads the interstitial's placement id and records an s_Interstitial event with StatsManager. The
 * listener itself receives no call.
 */
package ad.view;

import java.util.Objects;

import app.ads.BaseAd;
import ads.inters.listener.InterAdManager;
import app.ads.stats.StatsManager;
import app.ads.core.fn.Consumer;

public final class InterShowStatsAction implements Consumer {
    public final NativeInterstitialAd nativeInterstitialAd;

    public InterShowStatsAction(NativeInterstitialAd nativeInterstitialAd) {
        this.nativeInterstitialAd = nativeInterstitialAd;
    }

    @Override
    public final void accept(Object obj) {
        InterAdManager.InterAdListener interstitialListener = (InterAdManager.InterAdListener) obj;
        BaseAd baseAd = nativeInterstitialAd.ad;
        Objects.requireNonNull(interstitialListener);
        baseAd.getPlacementId();
        StatsManager.getInstance().onEvent("s_Interstitial");
    }
}
