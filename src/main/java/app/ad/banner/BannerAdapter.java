/*
 * Adapts a mediation SDK banner to the app's banner API. BannerAdapter owns an MMAdBanner and its
 * MMAdConfig, and rebuilds both before each fresh load. loadAd either builds and loads a new SDK
 * banner, does nothing while a load or show is in progress, or replays the cached ad. A loaded ad
 * is shown only when the adapter's view is attached to a window. The fields loaded, showing and
 * bannerAd are shared with BannerListener and the action classes; onAdShow clears loaded, so once
 * showing is reset the next loadAd fetches a new ad.
 */
package app.ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.obvavo.xiaomiAdapter.ad.MiAdLoader;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import app.ads.core.ExtraBundle;
import app.ads.core.Optional;
import app.ads.core.fn.Mapper;
import f.c.f.mediation.MiAdWrapper;
import app.ads.AdType;
import app.ads.BaseAd;
import app.ad.api.BannerAdApi;
import ad.builder.BannerAdConfig;
import app.ad.cache.AdFactoryRegistry;
import app.ad.core.AdError;
import app.ad.core.AdEvent;
import app.ad.core.AdLoaderFactory;
import ad.listener.AdHolder;
import ad.listener.BannerEventListener;
import app.banner.attach.BannerController;

import java.util.List;
import java.util.Objects;

public class BannerAdapter extends MiAdWrapper<app.ads.BannerAdView, BannerAdConfig, MMAdBanner, BannerAdapter.BannerListener> implements BannerAdApi {
    /**
     * True from onAdShow until onAdDismissed; while it is set, BannerLoadAction ignores loadAd
     * calls.
     */
    public boolean showing = false;
    /**
     * Holds the first MMBannerAd from the latest successful load. Together with loaded it decides
     * isReady, and it is the ad that is shown when the view is attached.
     */
    public final Optional<MMBannerAd> bannerAd = new Optional<>();

    public BannerAdapter(Activity activity, ExtraBundle extra, app.ads.BannerAdView adView) {
        super(activity, extra, adView, new BannerAdConfig());
        // The banner is shown on attach rather than on load: each time the view enters a window
        // while an ad is ready, that ad is shown with the adapter's current BannerListener.
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

            @Override
            public void onViewAttachedToWindow(View view) {
                if (isReady()) {
                    Object value = bannerAd.value;
                    if (value != null) {
                        MMBannerAd loadedAd = (MMBannerAd) value;
                        Objects.requireNonNull(this);
                        try {
                            // platformListener is read at call time, so after a createBannerAd the
                            // newest BannerListener receives the interaction callbacks.
                            loadedAd.show(platformListener.get());
                        } catch (Throwable throwable) {
                            Object listenerValue = platformListener.value;
                            if (listenerValue != null) {
                                BannerListener listener = (BannerListener) listenerValue;
                                Optional<BannerEventListener> listeners = listener.listeners;
                                // A throw from show is reported as error code -1 with an empty
                                // message through BannerErrorAction, and only when a
                                // BannerEventListener is set.
                                final int code = -1;
                                BannerErrorAction action = new BannerErrorAction(listener, code, "");
                                Object callback = listeners.value;
                                if (callback != null) {
                                    action.accept(callback);
                                }
                            }
                            // Clearing loaded makes isReady false, so later attaches stop retrying
                            // this ad and the next BannerLoadAction rebuilds and reloads instead.
                            loaded = false;
                        }
                    }
                    // The height is forced to 210 pixels on every attach that found the ad ready,
                    // even after a failed show. Existing layout params keep their width; new ones
                    // use MATCH_PARENT.
                    final int defaultHeight = 210;
                    ViewGroup.LayoutParams layoutParams;
                    if (ad.getLayoutParams() == null) {
                        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, defaultHeight);
                    } else {
                        layoutParams = ad.getLayoutParams();
                    }
                    layoutParams.height = defaultHeight;
                    ad.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
    }

    @Override
    public app.ads.BannerAdView.BannerAdBuilder getAdApi() {
        return loadConf;
    }

    /**
     * Resets for reuse rather than releasing. The current listener's onAdDismissed runs first,
     * which clears showing, removes the banner through BannerController when a listener is set,
     * and logs close_ad. Then createBannerAd builds a fresh SDK banner and listener without
     * loading.
     */
    @Override
    public void destroyApi() {
        Optional<BannerListener> listenerOptional = platformListener;
        BannerDismissAction action = BannerDismissAction.INSTANCE;
        Object listener = listenerOptional.value;
        if (listener != null) {
            action.accept(listener);
        }
        createBannerAd();
    }

    /**
     * Runs before each fresh load and after a click. It empties and detaches the banner view, then
     * puts a new BannerListener, MMAdBanner and MMAdConfig in place of the old ones. bannerAd and
     * loaded are not touched here, so an earlier loaded ad still counts for isReady.
     */
    public final void createBannerAd() {
        try {
            // Failures while clearing children are swallowed so the rebuild always continues.
            ad.removeAllViews();
        } catch (Throwable ignored) {
        }
        // ViewGroupParentFunction turns a parent that is not a ViewGroup into null, so removeView
        // is only attempted on a ViewGroup parent.
        Object parent = Optional.of(ad.getParent()).map(ViewGroupParentFunction.INSTANCE).value;
        if (parent != null) {
            ((ViewGroup) parent).removeView(ad);
        }
        // A new listener comes with every rebuild; BannerLoadAction and BannerLoadTask pass this
        // instance to load right after createBannerAd returns.
        platformListener.value = new BannerListener(this);
        Optional<MMAdBanner> platformAd = this.platformAd;
        platformAd.value = new MMAdBanner(activity, getPlacementId());
        // onCreate is called on the fresh MMAdBanner before any load is started on it.
        platformAd.get().onCreate();
        MMAdConfig adConfig = new MMAdConfig();
        config = adConfig;
        adConfig.supportDeeplink = true;
        // The requested creative is 640x320 and the rendered view is 600x90, inside the adapter's
        // own view, which is set as the container.
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 320;
        adConfig.viewWidth = 600;
        adConfig.viewHeight = 90;
        adConfig.setBannerContainer(ad);
        config.setBannerActivity(activity);
    }

    /**
     * Requires both a cached MMBannerAd and the loaded flag. onAdShow clears loaded, so a shown ad
     * is not ready again until another load completes.
     */
    @Override
    public boolean isReady() {
        return bannerAd.isPresent() && loaded;
    }

    /**
     * Both the ad type and the placement id are read from the ExtraBundle given to the
     * constructor.
     */
    @Override
    public AdType getAdType() {
        return adRequest.getOrDefault("adType", null);
    }

    @Override
    public String getPlacementId() {
        return adRequest.getOrDefault("ad_placement_id", "");
    }

    /**
     * Destroys the cached SDK ad and empties the view. It then asks the view's parent, if there is
     * one, for a new layout so the emptied banner's space is recomputed.
     */
    @Override
    public void destroy() {
        Object loadedAd = bannerAd.value;
        if (loadedAd != null) {
            ((MMBannerAd) loadedAd).destroy();
        }
        Optional adViewOptional = Optional.of(ad);
        Object adView = adViewOptional.value;
        if (adView != null) {
            ((app.ads.BannerAdView) adView).removeAllViews();
        }
        Object parent = adViewOptional.map((Mapper<app.ads.BannerAdView, ViewParent>) View::getParent).value;
        if (parent != null) {
            ((ViewParent) parent).requestLayout();
        }
    }

    /**
     * Exactly one of two paths runs. When an SDK banner exists, BannerLoadAction chooses between
     * skipping, replaying and reloading; when none exists, BannerLoadTask builds one and loads it.
     */
    @Override
    public void loadAd() {
        Optional<MMAdBanner> platformAd = this.platformAd;
        BannerLoadAction loadAction = new BannerLoadAction(this);
        Object bannerValue = platformAd.value;
        if (bannerValue != null) {
            loadAction.accept(bannerValue);
        }

        BannerLoadTask task = new BannerLoadTask(this);
        // This is re-read after the first step, but that step only runs when platformAd is set and
        // never clears it. So this branch runs only when no SDK banner existed on entry.
        if (platformAd.value == null) {
            task.loadBanner();
        }
    }


    /**
     * Receives SDK load and interaction callbacks for one BannerAdapter and passes them on to the
     * BannerEventListener from loadConf.
     */
    public static class BannerListener extends AdHolder<BannerAdapter, BannerEventListener> implements MMAdBanner.BannerAdListener, MMBannerAd.AdBannerActionListener {

        /**
         * Each listener is bound to one adapter; createBannerAd makes a new one for every rebuild.
         */
        public BannerListener(BannerAdapter banner) {
            super(banner, banner.loadConf.listeners);
        }

        /**
         * Render failures go to onAdError via BannerErrorAction; loaded and showing are not
         * changed here.
         */
        @Override
        public void onAdRenderFail(int errorCode, String errorMessage) {
            Optional<BannerEventListener> listenerOptional = listeners;
            BannerErrorAction action = new BannerErrorAction(this, errorCode, errorMessage);
            Object callback = listenerOptional.value;
            if (callback != null) {
                action.accept(callback);
            }
        }

        @Override
        public void onAdClicked() {
            // The dismissal goes through whichever BannerListener is current on the adapter, which
            // may be this one or a newer one, and it runs before the rebuild replaces it.
            BannerAdapter banner = adRef.get();
            Optional<BannerListener> platformListener = banner.platformListener;
            BannerDismissAction dismissAction = BannerDismissAction.INSTANCE;
            Object listener = platformListener.value;
            if (listener != null) {
                dismissAction.accept(listener);
            }

            // a click closes the current banner and prepares a new one
            banner.createBannerAd();

            // The click is forwarded as onAdClick only after the rebuild, and is then logged as
            // click_ad.
            Optional<BannerEventListener> listenerOptional = listeners;
            BannerNotifyAction notifyAction = new BannerNotifyAction(this);
            Object callback = listenerOptional.value;
            if (callback != null) {
                notifyAction.accept(callback);
            }
            AdLoaderFactory.logAdEvent(AdEvent.click_ad, adRef.get(), adRef.get().platformAd);
        }

        @Override
        public void onAdDismissed() {
            // Removes the banner for the listener's activity through the banner controller; this
            // needs a BannerController.ActivityListener.
            adRef.get().showing = false;
            Object value = listeners.value;
            if (value != null) {
                BannerEventListener callback = (BannerEventListener) value;
                BaseAd ad = adRef.get().ad;
                BannerController.ActivityListener listener = (BannerController.ActivityListener) callback;
                Objects.requireNonNull(listener);
                ad.getPlacementId();
                AdFactoryRegistry.getBannerController().removeBanner(listener.activity, true);
            }
            // close_ad is logged even when no listener is set.
            AdLoaderFactory.logAdEvent(AdEvent.close_ad, adRef.get(), adRef.get().platformAd);
        }

        @Override
        public void onBannerAdLoadError(MMAdError error) {
            Object value = listeners.value;
            if (value != null) {
                BannerEventListener callback = (BannerEventListener) value;
                Objects.requireNonNull(this);
                AdError adError = MiAdLoader.buildXiaomiAdapterError(error.errorCode, error.errorMessage);
                BaseAd ad = adRef.get().ad;
                Objects.requireNonNull((BannerController.ActivityListener) callback);
                ad.getPlacementId();
                adError.toString();
            }
            // load_ad_failed is logged for every load error; loaded, showing and bannerAd keep
            // their values.
            AdLoaderFactory.logAdEvent(AdEvent.load_ad_failed, adRef.get(), adRef.get().platformAd);
        }

        @Override
        public void onBannerAdLoaded(List<MMBannerAd> list) {
            // loaded is set before the list is checked, so an empty or null list still sets it.
            // isReady then depends on a bannerAd left over from an earlier load.
            adRef.get().loaded = true;
            if (list != null && list.size() > 0) {
                // Only the first ad of the list is kept, and onAdLoaded is called only when a
                // listener is set. load_ad_success is logged in every case, including replays from
                // BannerLoadedAction.
                adRef.get().bannerAd.value = list.get(0);
                Object value = listeners.value;
                if (value != null) {
                    BannerController.ActivityListener callback = (BannerController.ActivityListener) value;
                    BaseAd ad = adRef.get().ad;
                    callback.onAdLoaded(ad);
                }
            }
            AdLoaderFactory.logAdEvent(AdEvent.load_ad_success, adRef.get(), adRef.get().platformAd);
        }

        @Override
        public void onAdShow() {
            // Clearing loaded means the ad just shown is not replayed. showing stops
            // BannerLoadAction from starting a load until onAdDismissed.
            adRef.get().showing = true;
            adRef.get().loaded = false;
            AdLoaderFactory.logAdEvent(AdEvent.show_ad, adRef.get(), adRef.get().platformAd);
        }

    }
}
