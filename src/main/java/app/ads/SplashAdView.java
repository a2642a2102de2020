/*
 * Wraps a splash ad. It implements only BaseAd, so there is no show or isShow; loading, readiness,
 * type, placement id and destroy are forwarded to a SplashAdApi obtained from the activity's
 * loader through AdLoaderFactory.
 */
package app.ads;

import android.app.Activity;

import app.ad.api.SplashAdApi;
import ad.listener.SplashEventListener;
import app.ad.core.AdLoaderFactory;
import app.ads.core.ExtraBundle;

/**
 * 开屏广告.
 */
public class SplashAdView implements BaseAd {

	/**
	 * The api.
	 */
	public SplashAdApi api;

	/**
	 * The activity, the request and this view go to the loader's factory method.
	 */
	public SplashAdView(Activity activity, ExtraBundle adRequest) {
		api = AdLoaderFactory.getLoader(activity).createSplashAdApi(activity, adRequest, this);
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
	 * @see app.ads.BaseAd#loadAd()
	 */
	@Override
	public void loadAd() {
		api.loadAd();
	}

	// 定义构建器流程接口

	/**
	 * The Interface SplashConf.
	 */
	public interface SplashConf extends AdLoadConf {

	}

	/**
	 * The Interface SplashAdBuilder.
	 */
	public interface SplashAdBuilder extends BaseAd.AdBuilder<SplashEventListener> {

		
		/**
		 * Returns the builder for chaining before build yields the SplashConf.
		 */
		SplashAdBuilder withListener(SplashEventListener splashAdListener);

		SplashConf build();
	}
}
