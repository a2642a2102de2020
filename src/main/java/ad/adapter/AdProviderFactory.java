/*
 * Factory that the ad core calls to get one adapter per ad format. Each create method builds a new
 * BannerAd, FloatIconAd, InterstitialAd, NativeAd, RewardVideoAd, SelfRenderAd or SplashAd from
 * the activity, extra bundle and view it is given, and returns it as the matching API interface.
 * The factory keeps no state between calls, so two requests for the same format yield two
 * independent adapters, each with its own config object. init does no setup and reports false, and
 * the show-count limit is the same fixed value for every format.
 */
package ad.adapter;

import android.app.Activity;
import android.content.Context;
import app.ads.AdType;
import app.ads.BannerAdView;
import app.ads.FloatIconView;
import app.ads.InterstitialAdView;
import app.ads.NativeAdView;
import app.ads.RewardVideoAdView;
import app.ads.SelfRenderAdView;
import app.ads.SplashAdView;
import app.ad.api.BannerAdApi;
import app.ad.api.FloatIconAdApi;
import app.ad.api.InterstitialAdApi;
import app.ad.api.NativeAdApi;
import app.ad.api.RewardVideoAdApi;
import app.ad.api.SelfRenderAdApi;
import app.ad.api.SplashAdApi;
import app.ad.core.AdApiFactory;
import app.ads.core.ExtraBundle;

public class AdProviderFactory implements AdApiFactory {

    @Override
    public boolean init(Context context, ExtraBundle extraBundle) {
        // Returns false without reading the context or the bundle; nothing here has to run before
        // the create methods are used.
        return false;
    }

    @Override
    public BannerAdApi createBannerAdApi(Activity activity, ExtraBundle extraBundle, BannerAdView bannerAd) {
        return new BannerAd(activity, extraBundle, bannerAd);
    }

    @Override
    public FloatIconAdApi createFloatIconAdApi(Activity activity, ExtraBundle extraBundle, FloatIconView floatIconView) {
        return new FloatIconAd(activity, extraBundle, floatIconView);
    }

    @Override
    public InterstitialAdApi createInterstitialAdApi(Activity activity, ExtraBundle extraBundle, InterstitialAdView interstitialAdView) {
        return new InterstitialAd(activity, extraBundle, interstitialAdView);
    }

    @Override
    public NativeAdApi createNativeAdApi(Activity activity, ExtraBundle extraBundle, NativeAdView nativeAdView) {
        return new NativeAd(activity, extraBundle, nativeAdView);
    }

    @Override
    public RewardVideoAdApi createRewardVideoAdApi(Activity activity, ExtraBundle extraBundle, RewardVideoAdView rewardVideoAdView) {
        return new RewardVideoAd(activity, extraBundle, rewardVideoAdView);
    }

    @Override
    public SelfRenderAdApi createSelfRenderAdApi(Activity activity, ExtraBundle extraBundle, SelfRenderAdView selfRenderAdView) {
        return new SelfRenderAd(activity, extraBundle, selfRenderAdView);
    }

    @Override
    public SplashAdApi createSplashAdApi(Activity activity, ExtraBundle extraBundle, SplashAdView splashAdView) {
        return new SplashAd(activity, extraBundle, splashAdView);
    }

    @Override
    public int readAdMaximumEffectiveShowCount(AdType adType) {
        // Every AdType gets the same answer of 1, including null, because adType is never read.
        return 1;
    }
}
