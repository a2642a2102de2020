package ad.view;

import java.util.Objects;

import app.ads.base.collection.CollectionUtils;
import app.ads.core.fn.Consumer;
import app.ads.BaseAd;
import app.ads.sdk.adapter.config.PlatformConfig;
import app.ads.sdk.adapter.interstitial.ApplyExtraAction;
import app.ads.sdk.adapter.interstitial.InterstitialAdapter;
import app.ads.sdk.adapter.interstitial.RunCallbackAction;
import app.ads.sdk.listener.RequestAdCallback;
import app.ads.sdk.manager.AdIntervalManager;
import app.ads.sdk.manager.PlatformConfigManager;

/**
 * Records an interstitial show: stores the show time, runs the configured callbacks, and applies
 * the extras for the listener's ad key.
 */
public final class TrackAdShowAction implements Consumer {
    public final InterstitialAd interstitialAd;

    public TrackAdShowAction(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public final void accept(Object obj) {
        AbstractAd interstitialAd = this.interstitialAd;
        RequestAdCallback callback = (RequestAdCallback) obj;
        BaseAd ad = interstitialAd.ad;
        InterstitialAdapter.Listener listener = (InterstitialAdapter.Listener) callback;
        Objects.requireNonNull(listener);
        ad.getPlacementId();
        // Wall-clock milliseconds, kept as the time of the last interstitial show.
        AdIntervalManager.lastInterstitialShowTime = System.currentTimeMillis();
        // getConfig runs before hasConfig is checked, so this line must be able to handle a key
        // with no config.
        CollectionUtils.forEach(PlatformConfigManager.getInstance().getConfig(listener.adKey).callbacks, RunCallbackAction.INSTANCE);
        // Extras are applied only when a config exists for the key.
        if (PlatformConfigManager.getInstance().hasConfig(listener.adKey)) {
            PlatformConfig config = PlatformConfigManager.getInstance().getConfig(listener.adKey);
            CollectionUtils.forEach(config.extras.keySet(), new ApplyExtraAction(config));
        }
    }
}
