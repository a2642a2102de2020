/*
 * Writes an ApiConfig to dspapi_config.json under mi_mediation_sdk_files as a JSON object with
 * comd5, code and data keys, the layout ConfigLoadTask reads. ApiConfigModel queues it after each
 * successful config result.
 */
package dsp.config.cache;

import com.xiaomi.ad.common.util.MLog;

import java.io.File;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigSaveTask implements Runnable {
    public final ApiConfig config;
    public final ApiConfigModel model;

    //保存流量主配置文件
    public ConfigSaveTask(ApiConfigModel model, ApiConfig apiConfig) {
        this.model = model;

        this.config = apiConfig;
    }

    @Override
    public void run() {
        //流量配置的本地文件
        File configFile = com.xiaomi.ad.common.util.a.a(this.model.appContext, "mi_mediation_sdk_files", "dspapi_config.json");

        // A null config throws NullPointerException here, before any JSON is built.
        Objects.requireNonNull(config);
        JSONObject json = new JSONObject();

        // If a put throws, the error is logged and the partly filled object is still turned into a
        // string and passed with configFile to a.a.
        try {
            json.put("comd5", config.configMd5);
            json.put("code", config.code);
            json.put("data", config.toDataArray());

        } catch (JSONException e) {
            MLog.e("AppIdConfig", "Failed to convert to cached file", e);
        }

        String data = json.toString();
        MLog.d("ApiConfigModel", "Save config to cache");
        com.xiaomi.ad.common.io.a.a(data, configFile);
    }
}
