package app.ads;

import ad.listener.AdListener;

/**
 * The Interface BaseAd.
 */
public interface BaseAd {

    /**
     * 加载广告配置类.
     */
    public interface AdLoadConf {
    }

    /**
     * 构造者抽象接口.
     *
     * @param <L> the generic type
     */
    public interface AdBuilder<L extends AdListener> {

    }

    /**
     * 广告请求是否准备好,用于确定是否显示广告.
     *
     * @return true, if ready
     */
    boolean isReady();

    /**
     * 获取广告类型.
     *
     * @return the ad type
     */
    AdType getAdType();

    /**
     * 获取广告id.
     *
     * @return the placement id
     */
    String getPlacementId();

    /**
     * 销毁广告.
     */
    void destroy();

    /**
     * 获取广告.
     */
    void loadAd();
}
