package app.ads;

/**
 * 全屏广告.
 */
public interface FullScreenAd extends BaseAd {

	/**
	 * 展示广告.
	 */
	void show();

	/**
	 * 是否正在显示.
	 *
	 * @return true, if successful
	 */
	boolean isShow();
}
