/*
 * Gson maps the service JSON onto these fields by their @SerializedName keys: code and data at the
 * top level, and pacName, version and status for each item.
 */
package app.game.agreement.http.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the game-switch service: code 0 on success and the switch items in data.
 */
public class ConfigResponse {
    /**
     * Boxed, so a response without code leaves it null rather than 0.
     */
    @SerializedName("code")
    private Integer code;

    @SerializedName("data")
    private List<ConfigItem> items;

    public Integer getCode() {
        return code;
    }

    public List<ConfigItem> getItems() {
        return items;
    }

    public static class ConfigItem {
        @SerializedName("pacName")
        private String packageName;

        @SerializedName("version")
        private String versionName;

        /**
         * A primitive, so an item without status reads as 0.
         */
        @SerializedName("status")
        private int status;

        public String getPackageName() {
            return packageName;
        }

        public String getVersionName() {
            return versionName;
        }

        public int getStatus() {
            return status;
        }
    }
}
