package app.ads;

/**
 * 广告类型.
 */
public enum AdType {

    /**
     * The failed ad.
     */
    FAILED_AD(-1, "failed"),
    /**
     * 开屏广告.
     */
    SPLASH_AD(100, "splash"),
    /**
     * 开屏广告--热启动.
     */
    SPLASH_HOT_START_AD(101, "hotStart"),
    /**
     * 横幅广告.
     */
    BANNER_AD(300, "banner"),
    /**
     * 一般原生广告.
     */
    NATIVE_AD(201, "native"),
    /**
     * 原生广告--视频广告.
     */
    NATIVE_VIDEO_AD(700, "nativeVideo"),
    /**
     * 原生广告--横幅广告.
     */
    NATIVE_BANNER_AD(400, "nativeBanner"),
    /**
     * 原生广告--插屏广告.
     */
    NATIVE_INTERS_AD(600, "nativeInters"),
    /**
     * 原生广告--插屏视频广告.
     */
    NATIVE_INTERS_VIDEO_AD(800, "nativeIntersVideo"),
    /**
     * 原生广告--开屏广告.
     */
    NATIVE_SPLASH_AD(900, "nativeSplash"),
    /**
     * 原生广告--开屏广告--热启动.
     */
    NATIVE_SPLASH_HOT_START_AD(901, "nativeHotStart"),
    /**
     * 原生广告--悬浮广告.
     */
    NATIVE_FLOAT_AD(1100, "nativeFloat"),
    /**
     * 插屏广告.
     */
    INTERSTITIAL_AD(1000, "inters"),
    /**
     * 插屏广告-视频.
     */
    INTERSTITIAL_VIDEO_AD(1001, "intersVideo"),
    /**
     * 奖励广告.
     */
    REWARD_VIDEO_AD(1200, "reward"),
    /**
     * 悬浮广告.
     */
    FLOAT_AD(1300, "floatIcon"),

    /**
     * 原生模板广告.
     */
    NATIVE_TEMPLATE_AD(202, "nativeTemplate"),
    /**
     * 原生模板广告--横幅广告.
     */
    NATIVE_TEMPLATE_BANNER_AD(401, "nativeTemplateBanner"),
    /**
     * 原生模板广告--插屏广告.
     */
    NATIVE_TEMPLATE_INTERS_AD(601, "nativeTemplateInters");

    /**
     * 广告代码.
     */
    public final int code;
    /**
     * 广告tag.
     */
    public final String label;

    /**
     * Codes and labels are looked up by linear scan; keep both unique, or the first declared match
     * wins.
     */
    AdType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * 根据code获取广告类型,找不到时返回defValue.
     *
     * @param code     the code
     * @param defValue the def value
     * @return the ad type
     */
    public static AdType fromCode(int code, AdType defValue) {
        // Scans in declaration order, so a duplicate code would resolve to the earlier constant;
        // an unknown code returns defValue, which may itself be null.
        for (AdType type : AdType.values()) {
            if (code == type.code) {
                return type;
            }
        }
        return defValue;
    }

    // 通过广告标识，获取广告类型
    /**
     * From label.
     *
     * @param label the label
     * @param defValue the def value
     * @return the ad type
     */
    public static AdType fromLabel(String label, AdType defValue) {
        for (AdType type : AdType.values()) {
            // Calling equals on the constant's label makes a null label argument simply miss and
            // fall through to defValue rather than throw.
            if (type.label.equals(label)) {
                return type;
            }
        }
        return defValue;
    }
}
