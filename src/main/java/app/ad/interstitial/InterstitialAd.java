/*
 * Wraps a full-screen SDK interstitial for the app's interstitial API. InterstitialAd builds the
 * MMAdFullScreenInterstitial and a 1080x1920 MMAdConfig, and show displays the cached
 * MMFullScreenInterstitialAd. loadAd chooses between skipping, replaying a cached ad and a fresh
 * load. It decides from the flags loading, loaded and showing, which InterstitialListener changes
 * as load and interaction callbacks arrive. Every listener call casts to
 * InterAdManager.InterAdListener.
 */
package app.ad.interstitial;

import android.app.Activity;

import com.obvavo.xiaomiAdapter.ad.MiAdLoader;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import app.ads.core.ExtraBundle;
import app.ads.core.Optional;
import f.c.f.mediation.MiAdWrapper;
import app.ads.AdType;
import app.ads.BaseAd;
import app.ads.InterstitialAdView;
import app.ad.api.InterstitialAdApi;
import ad.builder.InterstitialAdConfig;
import app.ad.core.AdError;
import app.ad.core.AdEvent;
import app.ad.core.AdLoaderFactory;
import ad.listener.AdHolder;
import ad.listener.InterstitialEventListener;
import ads.inters.listener.InterAdManager;

import java.util.Objects;

public class InterstitialAd extends MiAdWrapper<InterstitialAdView, InterstitialAdConfig, MMAdFullScreenInterstitial, InterstitialAd.InterstitialListener> implements InterstitialAdApi {

    /**
     * Set after each SDK load call and cleared by either load callback; while it is set,
     * InterstitialLoadAction skips loadAd.
     */
    public boolean loading = false;
    /**
     * True from onAdShown until onAdClosed, onAdVideoSkipped or onAdRenderFail.
     */
    public boolean showing = false;
    /**
     * Holds the latest non-null ad from onFullScreenInterstitialAdLoaded; show and isReady read
     * it.
     */
    public final Optional<MMFullScreenInterstitialAd> interstitialAd = new Optional<>();

    public InterstitialAd(Activity activity, ExtraBundle adRequest, InterstitialAdView ad) {
        super(activity, adRequest, ad, new InterstitialAdConfig());
    }

    @Override
    public InterstitialAdView.InterstitialAdBuilder getAdApi() {
        return loadConf;
    }

    /**
     * Does nothing when no ad is cached; otherwise InterstitialShowAction shows it on the stored
     * activity. It checks only that an ad is cached, not the loaded flag.
     */
    @Override
    public void show() {
        Optional<MMFullScreenInterstitialAd> interstitialOptional = interstitialAd;
        InterstitialShowAction action = new InterstitialShowAction(this);
        Object loadedAd = interstitialOptional.value;
        if (loadedAd != null) {
            action.accept(loadedAd);
        }
    }

    /**
     * Puts a new listener, SDK interstitial and config in place of the old ones before each fresh
     * load. Unlike the banner rebuild it clears no view, and interstitialAd and loaded are kept.
     */
    public final void createInterstitialAd() {
        platformListener.value = new InterstitialListener(this);
        Optional<MMAdFullScreenInterstitial> platformAd = this.platformAd;
        platformAd.value = new MMAdFullScreenInterstitial(activity, getPlacementId());
        // onCreate runs on the new SDK object before load is called on it.
        platformAd.get().onCreate();
        MMAdConfig adConfig = new MMAdConfig();
        config = adConfig;
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        // The activity stored on the adapter is set as the config's insert activity.
        adConfig.setInsertActivity(activity);
    }

    /**
     * True only between a successful load and the next onAdShown, onAdRenderFail or load error,
     * each of which clears loaded.
     */
    @Override
    public boolean isReady() { return interstitialAd.isPresent() && loaded; }

    @Override
    public AdType getAdType() {
        return adRequest.getOrDefault("adType", null);
    }

    @Override
    public String getPlacementId() {
        return adRequest.getOrDefault("ad_placement_id", "");
    }

    /**
     * Calls onDestroy on the cached ad only; the SDK loader object and the flags are left
     * unchanged.
     */
    @Override
    public void destroy() {
        Object loadedAd = interstitialAd.value;
        if (loadedAd != null) {
            ((MMFullScreenInterstitialAd) loadedAd).onDestroy();
        }
    }

    @Override
    public boolean isShow() {
        return showing;
    }

    /**
     * Same two-path dispatch as in the banner adapter. With an SDK object present,
     * InterstitialLoadAction decides; with none, InterstitialPreloadTask creates and loads one.
     * The second check sees a non-null platformAd whenever the first step ran, so only one path
     * executes.
     */
    @Override
    public void loadAd() {
        Optional<MMAdFullScreenInterstitial> platformAd = this.platformAd;
        InterstitialLoadAction loadAction = new InterstitialLoadAction(this);
        Object interstitialValue = platformAd.value;
        if (interstitialValue != null) {
            loadAction.accept(interstitialValue);
        }

        InterstitialPreloadTask task = new InterstitialPreloadTask(this);
        if (platformAd.value == null) {
            task.loadInterstitial();
        }
    }


    /**
     * Passes the SDK interstitial callbacks to the InterstitialEventListener from loadConf and keeps the
     * owner's state flags up to date.
     */
    public static class InterstitialListener extends AdHolder<InterstitialAd, InterstitialEventListener> implements MMAdFullScreenInterstitial.FullScreenInterstitialAdListener, MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {

        public InterstitialListener(InterstitialAd ad) {
            super(ad, ad.loadConf.listeners);
        }

        /**
         * The click is forwarded as onAdClick and logged as click_ad; no flag changes.
         */
        @Override
        public void onAdClicked(MMFullScreenInterstitialAd ad) {
            Optional<InterstitialEventListener> listenerOptional = listeners;
            InterstitialClickAction action = new InterstitialClickAction(this);
            Object callback = listenerOptional.value;
            if (callback != null) {
                action.accept(callback);
            }
            AdLoaderFactory.logAdEvent(AdEvent.click_ad, adRef.get(), adRef.get().platformAd);
        }

        @Override
        public void onAdClosed(MMFullScreenInterstitialAd ad) {
            // Closing clears showing so that loadAd can start a new load; loaded was already
            // cleared by onAdShown.
            adRef.get().showing = false;
            Optional<InterstitialEventListener> listenerOptional = listeners;
            InterstitialDismissAction action = new InterstitialDismissAction(this);
            Object callback = listenerOptional.value;
            if (callback != null) {
                action.accept(callback);
            }
            AdLoaderFactory.logAdEvent(AdEvent.close_ad, adRef.get(), adRef.get().platformAd);
        }

        @Override
        public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String errorMessage) {
            // A render failure clears both flags and is reported through onAdLoadError via
            // InterstitialErrorAction; no event is logged for it.
            adRef.get().showing = false;
            adRef.get().loaded = false;
            Optional<InterstitialEventListener> listenerOptional = listeners;
            InterstitialErrorAction action = new InterstitialErrorAction(this, errorCode, errorMessage);
            Object callback = listenerOptional.value;
            if (callback != null) {
                action.accept(callback);
            }
        }

        @Override
        public void onAdShown(MMFullScreenInterstitialAd ad) {
            adRef.get().showing = true;
            // Clearing loaded makes isReady false, so a loadAd after the close performs a fresh
            // load instead of replaying the ad just shown.
            adRef.get().loaded = false;
            Optional<InterstitialEventListener> listenerOptional = listeners;
            InterstitialShownAction action = new InterstitialShownAction(this);
            Object callback = listenerOptional.value;
            if (callback != null) {
                action.accept(callback);
            }

            AdLoaderFactory.logAdEvent(AdEvent.show_ad, adRef.get(), adRef.get().platformAd);
        }

        /**
         * Video completion is neither forwarded nor logged.
         */
        @Override
        public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
        }

        @Override
        public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
            // A skip is handled like a close: showing is cleared, onAdClose is sent through
            // InterstitialCloseAction and close_ad is logged.
            adRef.get().showing = false;
            Optional<InterstitialEventListener> listenerOptional = listeners;
            InterstitialCloseAction action = new InterstitialCloseAction(this);
            Object callback = listenerOptional.value;
            if (callback != null) {
                action.accept(callback);
            }

            AdLoaderFactory.logAdEvent(AdEvent.close_ad, adRef.get(), adRef.get().platformAd);
        }

        @Override
        public void onFullScreenInterstitialAdLoadError(MMAdError error) {
            // Both flags are cleared, so the next loadAd creates and loads a new SDK object.
            adRef.get().loading = false;
            adRef.get().loaded = false;

            Object value = listeners.value;
            if (value != null) {
                InterstitialEventListener callback = (InterstitialEventListener) value;
                Objects.requireNonNull(this);
                // The SDK code and message become an AdError via MiAdLoader and reach
                // onAdLoadError only when a listener is set.
                AdError adError = MiAdLoader.buildXiaomiAdapterError(error.errorCode, error.errorMessage);
                BaseAd ad = adRef.get().ad;
                ((InterAdManager.InterAdListener) callback).onAdLoadError(ad, adError);
            }

            AdLoaderFactory.logAdEvent(AdEvent.load_ad_failed, adRef.get(), adRef.get().platformAd);
        }

        @Override
        public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd loadedAd) {
            // loading is cleared even for a null ad, but loaded and interstitialAd change only for
            // a non-null one. load_ad_success is logged either way, including for replays from
            // InterstitialLoadedAction.
            adRef.get().loading = false;

            if (loadedAd != null) {
                adRef.get().loaded = true;
                adRef.get().interstitialAd.value = loadedAd;
                Object value = listeners.value;
                if (value != null) {
                    InterAdManager.InterAdListener callback = (InterAdManager.InterAdListener) value;
                    BaseAd ad = adRef.get().ad;
                    Objects.requireNonNull(callback);
                    ad.getPlacementId();
                }
            }
            AdLoaderFactory.logAdEvent(AdEvent.load_ad_success, adRef.get(), adRef.get().platformAd);
        }
    }
}
