/*
 * Holds one parsed config reply: the md5 sent back on the next request, the reply code, and the
 * name-to-appid entries that ApiConfigModel scans for SDK app ids. toDataArray turns the entries
 * back into the "data" array that ConfigLoadTask reads from the cache file.
 */
package dsp.config.cache;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiConfig {

    /**
     * 上次请求返回的md5
     */
    public String configMd5;

    /**
     * 返回值，默认为-1
     */
    public int code = -1;

    /**
     * 请求到的appid 信息
     */
    public List<AppEntry> entries = new ArrayList();

    public static class AppEntry {
        /**
         * 广告平台名称，如bytedance  tencent
         */
        public String name;

        /**
         * name 对应的appid
         */
        public String appId;
    }

    /**
     * Each entry becomes an object with "name" and "appid" keys, the keys both parsers read. An
     * empty list gives an empty array, and an entry whose put throws is left out.
     */
    public final JSONArray toDataArray() {
        JSONArray array = new JSONArray();
        if (!entries.isEmpty()) {
            for (AppEntry entry : entries) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("name", entry.name);
                    object.put("appid", entry.appId);
                    array.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return array;
    }
}
