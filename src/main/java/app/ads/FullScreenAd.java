package app.ads;

/**
 * 全屏广告.
 */
public interface FullScreenAd extends BaseAd {

	/**
	 * 关闭广告.
	 */
	void close();

	/**
	 * 是否正在显示.
	 *
	 * @return true, if successful
	 */
	boolean isShow();
}
