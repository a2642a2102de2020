package app.channel;

/**
 * The Enum AdChannel.
 */
public enum AdChannel {

    /**
     * Each constant carries a fixed tag string; NOTHING is a real constant, not null, so switches
     * over channels must handle it.
     */
    OPPO("oppoAd"),

    HUAWEI("huaweiAd"),

    XIAOMI("xiaomiAd"),

    VIVO("vivoAd"),

    NOTHING("nothingAd");

    /**
     * The tag.
     */
    public String tag;

    /**
     * Instantiates a new ad channel.
     *
     * @param tag the tag
     */
    private AdChannel(String tag) {
        this.tag = tag;
    }
}
