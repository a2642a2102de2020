package app.ads;

/**
 * Native ad contract: BaseAd plus explicit show, close and showing state.
 */
public interface NativeAd extends BaseAd {

    void show();

    void close();

    /**
     * 是否正在显示.
     *
     * @return true, if successful
     */
    boolean isShow();
}
