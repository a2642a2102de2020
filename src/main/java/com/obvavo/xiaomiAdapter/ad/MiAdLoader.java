/*
 * Picks one ad implementation per request. Each create method reads the extras' "adType" (native
 * and native interstitial kinds also read "adStyle"), builds the matching class, and hands
 * anything unmatched to the fallback factory. Every result, the fallback's included, passes
 * through created(), which logs it and returns it unchanged. Splash requests default to SPLASH_AD
 * when "adType" is absent; every other kind defaults to FAILED_AD, which no case matches, so an
 * absent type always lands in the fallback. init() starts the mediation SDK with the configured
 * app id.
 */
package com.obvavo.xiaomiAdapter.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdStandIn;

import ad.adapter.AdProviderFactory;
import ad.view.FloatAdRandomLayout;
import ad.view.GifBannerAd;
import ad.view.NativeIntersRandomAd;
import ad.view.NativeIntersV1Ad;
import ad.view.NativeIntersV2Ad;
import ad.view.NativeIntersV3Ad;
import ad.view.NativeIntersV4Ad;
import ad.view.RandomCtaBannerAd;
import ad.view.RandomCtaNativeAd;
import ad.view.RandomSideNativeAd;
import ad.view.SplashAd;
import app.ad.api.BannerAdApi;
import app.ad.api.FloatIconAdApi;
import app.ad.api.InterstitialAdApi;
import app.ad.api.NativeAdApi;
import app.ad.api.RewardVideoAdApi;
import app.ad.api.SelfRenderAdApi;
import app.ad.api.SplashAdApi;
import app.ad.banner.BannerAdapter;
import app.ad.cache.AdConfigManager;
import app.ad.core.AdApiFactory;
import app.ad.core.AdError;
import app.ad.feed.FeedAdController;
import app.ad.interstitial.InterstitialAd;
import app.ad.reward.xiaomi.RewardVideoAdapter;
import app.ads.AdStyle;
import app.ads.AdType;
import app.ads.BaseAd;
import app.ads.FloatIconView;
import app.ads.InterstitialAdView;
import app.ads.NativeAdView;
import app.ads.RewardVideoAdView;
import app.ads.SelfRenderAdView;
import app.ads.SplashAdView;
import app.ads.core.ExtraBundle;
import app.ads.core.Optional;
import f.c.f.mediation.ConfiguredShowCountMapper;
import f.c.f.mediation.DefaultShowCountMapper;

/**
 * The Xiaomi channel's ad loader (manifest meta-data ly_ad_loader_class_name): creates the
 * mediation adapters and the self-rendered styles by the extras' "adType" and "adStyle"; kinds
 * without an adapter go to the ad.adapter fallback, which answers NOT_SUPPORT.
 */
public class MiAdLoader implements AdApiFactory {
    public static final String TAG = "MiAdLoader";

    /**
     * One fallback instance per loader. It receives every type that the switches below do not
     * list.
     */
    public final AdProviderFactory fallback = new AdProviderFactory();

    /**
     * An adapter error carrying the mediation SDK's code and message.
     */
    public static AdError buildXiaomiAdapterError(int code, String message) {
        // The SDK's message goes into both the error's message and adPlatformErrorMessage, so
        // either field carries the platform text.
        AdError error = new AdError(code, message);
        error.adPlatformErrorMessage = message;
        return error;
    }

    /**
     * How many times an ad of this type may show before it is refreshed: 5 for the banner, native
     * and float kinds, else 1, unless the config's adControl sets the type's *_m_e_s_c code.
     */
    public static int readMioAdMaximumEffectiveShowCount(AdType adType) {
        // The type is first mapped to its default count, then the configured value replaces it
        // when one is set. orElse(1) gives 1 when the chain ends empty. The Integer cast unboxes
        // the result to int.
        return (Integer) Optional.of(adType).map(DefaultShowCountMapper.INSTANCE).map(new ConfiguredShowCountMapper(adType)).orElse(1);
    }

    @Override
    public boolean init(Context appContext, ExtraBundle extra) {
        // The app id of the platform config (platformConf), the package name when it has none.
        String appId = AdConfigManager.getInstance().getStringConf("appId", appContext.getPackageName());
        // init reports true unconditionally. It returns no status from the SDK call.
        MMAdStandIn.init(appContext, appId);
        return true;
    }

    @Override
    public int readAdMaximumEffectiveShowCount(AdType adType) {
        // The instance form follows the same rule as the static helper, so both give equal counts.
        return readMioAdMaximumEffectiveShowCount(adType);
    }

    @Override
    public SplashAdApi createSplashAdApi(Activity activity, ExtraBundle extra, SplashAdView adView) {
        SplashAdApi api;
        // Cold and hot-start splash, native or not, all four use the same SplashAd. A request
        // without "adType" counts as SPLASH_AD and also gets SplashAd.
        switch (extra.getOrDefault("adType", AdType.SPLASH_AD)) {
            case SPLASH_AD:
            case SPLASH_HOT_START_AD:
            case NATIVE_SPLASH_AD:
            case NATIVE_SPLASH_HOT_START_AD:
                api = new SplashAd(activity, extra, adView);
                break;
            default:
                api = fallback.createSplashAdApi(activity, extra, adView);
        }
        return created(api);
    }

    @Override
    public BannerAdApi createBannerAdApi(Activity activity, ExtraBundle extra, app.ads.BannerAdView adView) {
        BannerAdApi api;
        // FAILED_AD matches no case. A request whose extras lack "adType" therefore goes to the
        // fallback.
        switch (extra.getOrDefault("adType", AdType.FAILED_AD)) {
            case BANNER_AD:
            case NATIVE_TEMPLATE_BANNER_AD:
                // The plain banner and the native template banner share the mediation
                // BannerAdapter. Only NATIVE_BANNER_AD is rendered by GifBannerAd.
                api = new BannerAdapter(activity, extra, adView);
                break;
            case NATIVE_BANNER_AD:
                api = new GifBannerAd(activity, extra, adView);
                break;
            default:
                api = fallback.createBannerAdApi(activity, extra, adView);
        }
        return created(api);
    }

    @Override
    public FloatIconAdApi createFloatIconAdApi(Activity activity, ExtraBundle extra, FloatIconView adView) {
        FloatIconAdApi api;
        switch (extra.getOrDefault("adType", AdType.FAILED_AD)) {
            case NATIVE_FLOAT_AD:
            case FLOAT_AD:
                // Both float kinds share the one random layout class.
                api = new FloatAdRandomLayout(activity, extra, adView);
                break;
            default:
                api = fallback.createFloatIconAdApi(activity, extra, adView);
        }
        return created(api);
    }

    @Override
    public RewardVideoAdApi createRewardVideoAdApi(Activity activity, ExtraBundle extra, RewardVideoAdView adView) {
        RewardVideoAdApi api;
        // Only REWARD_VIDEO_AD gets the adapter. Every other value, FAILED_AD included, goes to
        // the fallback.
        if (extra.getOrDefault("adType", AdType.FAILED_AD) == AdType.REWARD_VIDEO_AD) {
            api = new RewardVideoAdapter(activity, extra, adView);
        } else {
            api = fallback.createRewardVideoAdApi(activity, extra, adView);
        }
        return created(api);
    }

    @Override
    public InterstitialAdApi createInterstitialAdApi(Activity activity, ExtraBundle extra, InterstitialAdView adView) {
        InterstitialAdApi api;
        switch (extra.getOrDefault("adType", AdType.FAILED_AD)) {
            case INTERSTITIAL_AD:
            case INTERSTITIAL_VIDEO_AD:
            case NATIVE_TEMPLATE_INTERS_AD:
                // These three kinds are rendered by the mediation interstitial. Only the native
                // kinds below look at "adStyle".
                api = new InterstitialAd(activity, extra, adView);
                break;
            case NATIVE_INTERS_AD:
            case NATIVE_INTERS_VIDEO_AD:
                // The style picks a fixed layout for V1 to V4. Any other style takes the random
                // layout, and so does a request without "adStyle", since that defaults to
                // MULTI_STYLE.
                switch (extra.getOrDefault("adStyle", AdStyle.MULTI_STYLE)) {
                    case V1:
                        api = new NativeIntersV1Ad(activity, extra, adView);
                        break;
                    case V2:
                        api = new NativeIntersV2Ad(activity, extra, adView);
                        break;
                    case V3:
                        api = new NativeIntersV3Ad(activity, extra, adView);
                        break;
                    case V4:
                        api = new NativeIntersV4Ad(activity, extra, adView);
                        break;
                    default:
                        api = new NativeIntersRandomAd(activity, extra, adView);
                }
                break;
            default:
                api = fallback.createInterstitialAdApi(activity, extra, adView);
        }
        return created(api);
    }

    @Override
    public NativeAdApi createNativeAdApi(Activity activity, ExtraBundle extra, NativeAdView adView) {
        NativeAdApi api;
        switch (extra.getOrDefault("adType", AdType.FAILED_AD)) {
            case NATIVE_AD:
            case NATIVE_VIDEO_AD:
                // Only V1 and V2 have their own class here. V3, V4, MULTI_STYLE and an absent
                // style all fall to RandomCtaNativeAd.
                switch (extra.getOrDefault("adStyle", AdStyle.MULTI_STYLE)) {
                    case V1:
                        api = new RandomSideNativeAd(activity, extra, adView);
                        break;
                    case V2:
                        api = new RandomCtaBannerAd(activity, extra, adView);
                        break;
                    default:
                        api = new RandomCtaNativeAd(activity, extra, adView);
                }
                break;
            default:
                api = fallback.createNativeAdApi(activity, extra, adView);
        }
        return created(api);
    }

    /**
     * The data of every self-rendered style comes from the feed ad.
     */
    @Override
    public SelfRenderAdApi createSelfRenderAdApi(Activity activity, ExtraBundle extra, SelfRenderAdView adView) {
        // Neither adType nor adStyle is checked, so this kind never reaches the fallback.
        return created(new FeedAdController(activity, extra, adView));
    }

    public static <A extends BaseAd> A created(A api) {
        // The log shows the concrete class, the type it answers for and the placement id, so each
        // creation can be traced to the request.
        Log.d(TAG, "created " + api.getClass().getName() + " for " + api.getAdType() + ", placementId = " + api.getPlacementId());
        // Returning the same object lets each create method wrap its return value in this call.
        return api;
    }
}
