package app.ads;

/**
 * 广告展示样式.
 */
public enum AdStyle {
    /**
     * Codes run 1..5; fromCode returns defValue for any other value, including 0.
     */
    V1(1),
    V2(2), V3(3), V4(4), MULTI_STYLE(5),
    ;

    /**
     * The code.
     */
    public final int code;

    AdStyle(int code) {
        this.code = code;
    }

    /**
     * From code.
     *
     * @param code     the code
     * @param defValue the def value
     * @return the ad style
     */
    public static AdStyle fromCode(int code, AdStyle defValue) {
        for (AdStyle type : AdStyle.values()) {
            if (type.code == code) {
                return type;
            }
        }
        return defValue;
    }
}
