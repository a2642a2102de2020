package app.settings;

/**
 * 广告相关参数.
 */
public class AdSettings {
    // 渠道appId
    /**
     * The app id.
     */
    public final String appId;

    // 渠道appKey
    /**
     * The app key.
     */
    public final String appKey;

    // 渠道广告id
    /**
     * The placement ids.
     */
    public final String[] placementIds;

    // 所属渠道
    /**
     * The channel.
     */
    public final String channel;

    /**
     * The version.
     */
    public final String version;

    /**
     * Instantiates a new ad settings.
     *
     * @param settingsBuilder the settings builder
     */
    private AdSettings(SettingsBuilder settingsBuilder) {
        // Fields are copied one by one from the builder; the placementIds array is shared, not
        // copied, so later edits to the builder's array show up here.
        appId = settingsBuilder.appId;
        appKey = settingsBuilder.appKey;
        placementIds = settingsBuilder.placementIds;
        channel = settingsBuilder.channel;
        version = settingsBuilder.version;
    }

    /**
     * Mutable holder with public fields; extra is never copied into AdSettings, and the AdSettings
     * constructor is private, so it can only be invoked from code inside AdSettings.
     */
    public static class SettingsBuilder {
        /**
         * The app id.
         */
        public String appId;

        /**
         * The app key.
         */
        public String appKey;

        /**
         * The placement ids.
         */
        public String[] placementIds;

        /**
         * The channel.
         */
        public String channel;

        /**
         * The version.
         */
        public String version;

        /**
         * The extra.
         */
        public String extra;
    }
}
