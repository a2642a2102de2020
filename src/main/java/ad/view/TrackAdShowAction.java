package ad.view;

import java.util.Objects;

import ad.listener.LoadListener;
import ads.nativead.listener.NativeAdManager;
import app.ad.cache.AdConfigManager;
import app.ads.core.fn.Consumer;
import app.ads.BaseAd;

/**
 * Records a native ad's close as the time the native show interval counts from
 * (AdConfigManager.lastCheckMillis).
 */
public final class TrackAdShowAction implements Consumer {
    public final InterstitialAd interstitialAd;

    public TrackAdShowAction(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public final void accept(Object obj) {
        AbstractAd interstitialAd = this.interstitialAd;
        LoadListener callback = (LoadListener) obj;
        BaseAd ad = interstitialAd.ad;
        NativeAdManager.NativeAdListener listener = (NativeAdManager.NativeAdListener) callback;
        Objects.requireNonNull(listener);
        ad.getPlacementId();
        // Wall-clock milliseconds, kept as the time of the last native show.
        AdConfigManager.lastCheckMillis = System.currentTimeMillis();
    }
}
