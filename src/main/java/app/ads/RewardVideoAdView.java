/*
 * Wraps a rewarded video ad as a FullScreenAd. The constructor fetches a RewardVideoAdApi from the
 * activity's loader through AdLoaderFactory, and each method forwards to it unchanged, so show,
 * isShow, loading and destroy all act on that single api.
 */
package app.ads;

import android.app.Activity;

import app.ad.api.RewardVideoAdApi;
import ad.listener.RewardVideoEventListener;
import app.ad.core.AdLoaderFactory;
import app.ads.core.ExtraBundle;

/**
 * 奖励视频广告.
 */
public class RewardVideoAdView implements FullScreenAd {

	/**
	 * The api.
	 */
	public RewardVideoAdApi api;

	/**
	 * The activity, the request and this view are passed to the loader's factory method; the field
	 * stays reassignable after construction.
	 */
	public RewardVideoAdView(Activity activity, ExtraBundle adRequest) {
		api = AdLoaderFactory.getLoader(activity).createRewardVideoAdApi(activity, adRequest, this);
	}

	/* (non-Javadoc)
	 * @see app.ads.FullScreenAd#show()
	 */
	@Override
	public void show() {
		api.show();
	}

	/* (non-Javadoc)
	 * @see app.ads.BaseAd#isReady()
	 */
	@Override
	public boolean isReady() {
		return api.isReady();
	}

	/* (non-Javadoc)
	 * @see app.ads.BaseAd#getAdType()
	 */
	@Override
	public AdType getAdType() {
		return api.getAdType();
	}

	/* (non-Javadoc)
	 * @see app.ads.BaseAd#getPlacementId()
	 */
	@Override
	public String getPlacementId() {
		return api.getPlacementId();
	}

	/* (non-Javadoc)
	 * @see app.ads.BaseAd#destroy()
	 */
	@Override
	public void destroy() {
		api.destroy();
	}

	/* (non-Javadoc)
	 * @see app.ads.FullScreenAd#isShow()
	 */
	@Override
	public boolean isShow() {
		return api.isShow();
	}

	/* (non-Javadoc)
	 * @see app.ads.BaseAd#loadAd()
	 */
	@Override
	public void loadAd() {
		api.loadAd();
	}

	public interface RewardVideoConf extends AdLoadConf {

	}

	// 定义构建器流程接口

	public interface RewardVideoAdBuilder extends BaseAd.AdBuilder<RewardVideoEventListener> {

		/**
		 * Returns the builder so the listener can be chained before build yields the
		 * RewardVideoConf.
		 */
		RewardVideoAdBuilder withListener(RewardVideoEventListener rewardVideoAdListener);

		RewardVideoConf build();
	}
}
