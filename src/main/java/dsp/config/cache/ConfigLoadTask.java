/*
 * Loads the cached config file, starts the SDKs from it, and then sends a fresh config request. A
 * cached config is used only if the model has no config yet. The file's comd5, code and data keys
 * match those written by ConfigSaveTask.
 */
package dsp.config.cache;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.common.util.MLog;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigLoadTask implements Runnable {

    public final ApiConfigModel model;

    public ConfigLoadTask(ApiConfigModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        //读取缓存文件
        File file = com.xiaomi.ad.common.util.a.a(this.model.appContext, "mi_mediation_sdk_files", "dspapi_config.json");
        // A missing or empty file skips parsing, but the SDK init check and the network request
        // below still run.
        if (file.exists()) {
            String json = com.xiaomi.ad.common.io.a.a(file);
            if (!TextUtils.isEmpty(json)) {
                ApiConfig config = null;
                //解析缓存中的appid配置
                if (json != null) {
                    try {
                        // The config is created before parsing. Unreadable JSON therefore still
                        // gives a config with code -1 and no entries, so the init calls below find
                        // no app id.
                        config = new ApiConfig();
                        JSONObject root = new JSONObject(json);
                        config.code = root.optInt("code");
                        //当前和远端的md5
                        config.configMd5 = root.optString("comd5");
                        //流量主的appid
                        JSONArray array = root.optJSONArray("data");
                        // Unlike the network parser, entries are read whatever the stored code is.
                        // An item that is not an object is dropped on its own without stopping the
                        // loop.
                        if (array != null) {
                            for (int i = 0; i < array.length(); i++) {
                                try {
                                    JSONObject item = array.getJSONObject(i);
                                    ApiConfig.AppEntry entry = new ApiConfig.AppEntry();
                                    entry.name = item.optString("name");
                                    entry.appId = item.optString("appid");
                                    config.entries.add(entry);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                MLog.d("ApiConfigModel", "Read cached config " + json);
                // If a config was already set, the cached one is discarded, so an earlier result
                // takes priority over the file.
                if (this.model.apiConfig == null) {
                    this.model.apiConfig = config;
                }
            }
        }
        //读取到流量主的appid才初始化
        if (this.model.apiConfig != null) {
            //初始化头条
            this.model.initToutiaoSdk();
            //初始化腾讯
            this.model.initTencentSdk();
        }
        // The request runs only after the cache step, so its comd5 reflects the cached config when
        // there is one.
        ApiConfigRequest request = this.model.configRequest;
        Context context = this.model.appContext;
        request.placementId = this.model.placementId;
        request.a(context, ApiConfigRequest.timeoutMs);
    }
}
