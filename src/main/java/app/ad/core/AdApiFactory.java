/*
 * Platform factory contract. init is called with the app context and extras, then each create
 * method builds one ad kind's API from an activity, extras and the matching view. The factory also
 * reports a per-AdType maximum effective show count. AdLoaderFactory creates the implementation
 * named by metadata key ly_ad_loader_class_name through a public no-argument constructor. If that
 * fails, AdLoaderFactory uses AdProviderFactory instead.
 */
package app.ad.core;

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
import app.ads.core.ExtraBundle;

public interface AdApiFactory {
  /**
   * @return 初始化成功则返回 true, 否则返回 false
   */
  boolean init(Context appContext, ExtraBundle extra);

  /**
   * Each create method pairs one view type with one API type: a SplashAdView yields a SplashAdApi,
   * a BannerAdView a BannerAdApi.
   */
  SplashAdApi createSplashAdApi(Activity activity, ExtraBundle extra, SplashAdView adView);

  BannerAdApi createBannerAdApi(Activity activity, ExtraBundle extra, BannerAdView adView);

  FloatIconAdApi createFloatIconAdApi(Activity activity, ExtraBundle extra, FloatIconView adView);

  RewardVideoAdApi createRewardVideoAdApi(
      Activity activity, ExtraBundle extra, RewardVideoAdView adView);

  InterstitialAdApi createInterstitialAdApi(Activity activity, ExtraBundle extra, InterstitialAdView adView);

  NativeAdApi createNativeAdApi(Activity activity, ExtraBundle extra, NativeAdView adView);

  SelfRenderAdApi createSelfRenderAdApi(Activity activity, ExtraBundle extra, SelfRenderAdView adView);

  int readAdMaximumEffectiveShowCount(AdType adType);
}
