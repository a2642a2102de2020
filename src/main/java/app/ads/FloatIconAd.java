package app.ads;

/**
 * 悬浮广告.
 */
public interface FloatIconAd extends BaseAd {

    /**
     * Shows the already loaded icon; pair with isReady to avoid showing nothing.
     */
    void show();

    void close();

    /**
     * 是否正在显示.
     *
     * @return true, if successful
     */
    boolean isShow();
}
