/*
 * Adapts the platform's reward video SDK to the app's reward ad API. loadAd creates the platform
 * ad and starts a load. The nested listener receives the SDK's load and interaction callbacks,
 * updates the loading, loaded and showing flags, caches the loaded ad, and hands each event to a
 * small Consumer handler that informs the app's reward listener. show attaches that same listener
 * to the cached ad and plays it, and most callbacks also log an ad event through AdLoaderFactory.
 */
package app.ad.reward.xiaomi;

import android.app.Activity;

import com.obvavo.xiaomiAdapter.ad.MiAdLoader;
import com.obvavo.xiaomiAdapter.usercenter.MiUserCenter;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import app.ads.AdType;
import app.ads.BaseAd;
import app.ads.RewardVideoAdView;
import app.ad.api.RewardVideoAdApi;
import ad.builder.RewardVideoAdConfig;
import app.ad.core.AdError;
import app.ad.core.AdEvent;
import app.ad.core.AdLoaderFactory;
import ad.listener.AdHolder;
import ad.listener.RewardVideoEventListener;
import ads.reward.listener.RewardAdManager;
import app.ads.core.ExtraBundle;
import app.ads.core.Optional;
import f.c.f.mediation.MiAdWrapper;

import java.util.Objects;

public class RewardVideoAdapter extends MiAdWrapper<RewardVideoAdView, RewardVideoAdConfig, MMAdRewardVideo, RewardVideoAdapter.RewardVideoListener>
		implements RewardVideoAdApi {

    /**
     * Set when a load is issued and cleared by either load callback. NotifyOrLoadTask returns
     * early while it is true.
     */
    public boolean loading = false;
    // True from onAdShown until the close or skip; isShow reads it.
    public boolean showing = false;
    /**
     * Filled only when onRewardVideoAdLoaded gets a non-null ad. It keeps the ad after showing,
     * which is why isReady also checks loaded.
     */
    public final Optional<MMRewardVideoAd> rewardAd;

    public RewardVideoAdapter(Activity activity, ExtraBundle request, RewardVideoAdView adView) {
        super(activity, request, adView, new RewardVideoAdConfig());
		this.rewardAd = new Optional<>();
    }

	@Override
	public void destroy() {
		// Only the loaded ad is released here. With nothing loaded, this does nothing.
		Object ad = rewardAd.value;
		if (null != ad) {
			((MMRewardVideoAd) ad).destroy();
		}
	}

	@Override
	public void loadAd() {
		// With an existing platform ad, NotifyOrLoadTask decides; with none, AdLoadTask creates one
		// and loads.
		Optional<MMAdRewardVideo> platform = platformAd;
		NotifyOrLoadTask task = new NotifyOrLoadTask(this);

		Object video = platform.value;
		if (video != null) task.accept(video);


		AdLoadTask loadTask = new AdLoadTask(this);
		// The null check runs again after the task. An existing platform ad therefore never
		// reaches AdLoadTask, even if NotifyOrLoadTask already started its own load.
		if (platform.value == null) {
			loadTask.load();
		}
	}

	@Override
    public RewardVideoAdView.RewardVideoAdBuilder getAdApi() {
        return loadConf;
    }

	@Override
	public boolean isReady() {
		// Both parts are needed because onAdShown clears loaded while rewardAd still holds the
		// played ad. A shown ad therefore reads as not ready.
		return this.rewardAd.isPresent() && this.loaded;
	}
	@Override
	public AdType getAdType() {
		// Read from the request bundle, and null when no type was supplied.
		return adRequest.getOrDefault("adType",null);
	}

	@Override
	public String getPlacementId() {
		// Returns an empty string when absent. createAd passes this value to the platform ad.
		return adRequest.getOrDefault("ad_placement_id","");
	}


	@Override
	public boolean isShow() {
		return showing;
	}

	@Override
	public void show() {
		// Does nothing until an ad has loaded. When one has, ShowAdTask sets the interaction
		// listener and shows it.
		Optional<MMRewardVideoAd> optionalAd = rewardAd;
		ShowAdTask task = new ShowAdTask(this);
		Object value = optionalAd.value;
		if (value != null) task.accept(value);
	}

	/**
	 * Each call rebuilds the platform listener, the platform ad and the load config, replacing
	 * earlier ones, so it must run before platformAd or config is read for a load. The config asks
	 * for a portrait 1080 by 1920 view with deep link support. It also sets a reward of 5 "gold"
	 * for the current user and the activity that plays the video.
	 */
	public final void createAd() {
        platformListener.value = new RewardVideoAdapter.RewardVideoListener(this);
        Optional<MMAdRewardVideo> platform = platformAd;
		platform.value = new MMAdRewardVideo(activity,getPlacementId());
        platform.get().onCreate();
        //set load specified config
        MMAdConfig adConfig = new MMAdConfig();
		this.config = adConfig;
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.rewardCount = 5;
        adConfig.rewardName = "gold";
        adConfig.userId = MiUserCenter.userId;
        adConfig.setRewardVideoActivity(activity);
    }

    /**
     * Receives both load and interaction callbacks, since createAd passes it to load and
     * ShowAdTask sets it as the interaction listener. Each event runs its handler only when a
     * listener is registered in listeners, and adRef leads back to the adapter.
     */
    public static class RewardVideoListener extends AdHolder<RewardVideoAdapter, RewardVideoEventListener> implements MMAdRewardVideo.RewardVideoAdListener, MMRewardVideoAd.RewardVideoAdInteractionListener {

        public RewardVideoListener(RewardVideoAdapter loader) {
            // Shares the listener holder of the adapter's builder, so handlers reach the app's
            // registered reward listener.
            super(loader, loader.loadConf.listeners);
        }

        @Override
        public void onAdClicked(MMRewardVideoAd ad) {
			AdClickHandler handler = new AdClickHandler(this);

			Object listener = this.listeners.value;
			if (listener != null) handler.accept(listener);

			AdLoaderFactory.logAdEvent(AdEvent.click_ad, adRef.get(), adRef.get().platformAd);
        }

        @Override
        public void onAdClosed(MMRewardVideoAd ad) {
			Objects.requireNonNull(adRef.get());
			AdClosedHandler handler = new AdClosedHandler(this);

            Object listener = this.listeners.value;
			if (listener != null) handler.accept(listener);
			// Cleared after the handler runs, so isShow is still true while the close is handled.
			adRef.get().showing = false;
			AdLoaderFactory.logAdEvent(AdEvent.close_ad, adRef.get(), adRef.get().platformAd);
        }

        @Override
        public void onAdError(MMRewardVideoAd ad, MMAdError error) {
			// An error raised while showing is logged as a failed load.
			ShowErrorHandler handler = new ShowErrorHandler(this, error);

			Object listener = this.listeners.value;
			if (listener != null) handler.accept(listener);
			AdLoaderFactory.logAdEvent(AdEvent.load_ad_failed, adRef.get(), adRef.get().platformAd);
        }

        @Override
        public void onAdReward(MMRewardVideoAd ad, MMAdReward mmAdReward) {
			EarnRewardHandler handler = new EarnRewardHandler(this);

			Object listener = this.listeners.value;
			if (listener != null) handler.accept(listener);
        }

        @Override
        public void onAdShown(MMRewardVideoAd ad) {
			Objects.requireNonNull(adRef.get());
			// Clearing loaded makes isReady false, so the next loadAd loads a new ad instead of
			// replaying this one.
			adRef.get().loaded = false;
			adRef.get().showing = true;
			AdShownHandler handler = new AdShownHandler(this);

			Object listener = this.listeners.value;
			if (listener != null) handler.accept(listener);
			AdLoaderFactory.logAdEvent(AdEvent.show_ad, adRef.get(), adRef.get().platformAd);
        }

        @Override
        public void onAdVideoComplete(MMRewardVideoAd ad) {
			VideoCompleteHandler handler = new VideoCompleteHandler(this);

			Object listener = this.listeners.value;
			if (listener != null) handler.accept(listener);
        }

        @Override
        public void onAdVideoSkipped(MMRewardVideoAd ad) {
			Objects.requireNonNull(adRef.get());
			VideoSkipHandler handler = new VideoSkipHandler(this);

			Object listener = this.listeners.value;
			if (listener != null) handler.accept(listener);
			adRef.get().showing = false;
			AdLoaderFactory.logAdEvent(AdEvent.close_ad, adRef.get(), adRef.get().platformAd);

        }

        @Override
        public void onRewardVideoAdLoadError(MMAdError error) {
			// Cleared first so a later loadAd is not blocked. The SDK error is converted to an
			// AdError for the listener.
			adRef.get().loading = false;

			Object listener = this.listeners.value;
			if (listener != null) {
				AdError adError = MiAdLoader.buildXiaomiAdapterError(error.errorCode, error.errorMessage);
				BaseAd baseAd = adRef.get().ad;
				((RewardAdManager.RewardAdListener) listener).handleLoadError(baseAd, adError);
			}
			AdLoaderFactory.logAdEvent(AdEvent.load_ad_failed, adRef.get(), adRef.get().platformAd);
        }

        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd rewardVideoAd) {
			adRef.get().loading = false;
            // A null ad still ends loading and is logged as a success. It leaves loaded and
            // rewardAd unchanged and tells no listener.
            if (rewardVideoAd != null) {
				adRef.get().rewardAd.value = rewardVideoAd;
				adRef.get().loaded = true;
				Object listener = this.listeners.value;
				if (listener != null) {
					BaseAd baseAd = adRef.get().ad;
					((RewardAdManager.RewardAdListener) listener).handleLoaded(baseAd);
				}
			}
			AdLoaderFactory.logAdEvent(AdEvent.load_ad_success, adRef.get(), adRef.get().platformAd);
        }

    }

}
