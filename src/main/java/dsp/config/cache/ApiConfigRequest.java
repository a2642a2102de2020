/*
 * Builds the POST request for the config endpoint and parses its JSON reply into an ApiConfig.
 * ApiConfigModel owns one instance and receives the parsed result through its a(Object).
 * ConfigLoadTask sets placementId before each call to a(context, timeoutMs). The request sends the
 * md5 of the config held in ApiConfigModel.instance, so that singleton must exist before a() runs.
 */
package dsp.config.cache;

import android.os.Build;

import com.xiaomi.ad.common.network.c_2;
import com.xiaomi.ad.common.network.g_2;
import com.xiaomi.ad.common.network.h_2;
import com.xiaomi.ad.common.util.AndroidUtils;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.common.util.j;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求web端返回流量主的 appid
 */
public class ApiConfigRequest extends g_2 {
    /**
     * Shared request timeout, equal to twenty times j.a.
     */
    public static final int timeoutMs = j.a * 20;

    /**
     * 当前的placementid
     */
    public String placementId;

    public ApiConfigRequest() {
        //拼接api_config的url地址
        super(h_2.a("config/union/v1/initconfig"));
    }

    @Override
    public Object a(String data) {
        ApiConfig apiConfig = null;
        // A null reply returns null. A reply that is not valid JSON returns an ApiConfig with code
        // -1 and no entries, because the object is created before any field is read.
        if (data != null) {
            try {
                JSONObject root = new JSONObject(data);
                apiConfig = new ApiConfig();
                // optInt gives 0 when "code" is missing, so a reply without a code is treated like
                // a success and its entries are read.
                int code = root.optInt("code");
                apiConfig.code = code;
                // A nonzero code keeps the code but leaves configMd5 null and the entries empty.
                if (code == 0) {
                    apiConfig.configMd5 = root.optString("comd5");
                    JSONArray config_array = root.optJSONArray("data");
                    if (config_array != null) {
                        for (int i = 0; i < config_array.length(); i++) {
                            JSONObject item = config_array.optJSONObject(i);
                            // Array items that are not objects are skipped. Missing name or appid
                            // fields become empty strings.
                            if (item != null) {
                                ApiConfig.AppEntry entry = new ApiConfig.AppEntry();
                                entry.name = item.optString("name", "");
                                entry.appId = item.optString("appid", "");
                                apiConfig.entries.add(entry);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                MLog.e("AppIdConfig", "Failed to convert from response", e);
            }
        }
        return apiConfig;
    }

    @Override
    public c_2 a() {
        //创建POST请求
        c_2 uRLRequest = c_2.a(a_4);
        // If c_2.a gives no request for a_4, null is returned and no fields are set.
        if (uRLRequest == null) {
            return null;
        }
        uRLRequest.a(c_2.a.POST);
        uRLRequest.a("Content-Type", "application/x-www-form-urlencoded; UTF-8");
        //设备厂商和硬件型号
        a(uRLRequest, "b", Build.BRAND);
        a(uRLRequest, "m", Build.MODEL);
        //系统厂商的os版本号
        a(uRLRequest, "av", AndroidUtils.getRomVersion(this.b));
        //sdk版本号
        a(uRLRequest, "asv", "1.6.7");
        //广告位id
        a(uRLRequest, "ai", this.placementId);
        //应用包名
        a(uRLRequest, "pn", this.b.getPackageName());
        //应用的版本号
        a(uRLRequest, "apv", AndroidUtils.getVersionName(this.b));

        a(uRLRequest, "oaid", com.xiaomi.ad.common.device.b_2.a().a(this.b));

        //IMEI的md5
        String imd5 = AndroidUtils.getHashedIMEI(this.b);
        // imd5 is always sent, as an empty value when no hashed IMEI is available.
        if (imd5 != null) {
            a(uRLRequest, "imd5", imd5);
        } else {
            a(uRLRequest, "imd5", "");
        }
        //本地保存的配置
        ApiConfig apiConfig = ApiConfigModel.instance.apiConfig;
        // Before any config is loaded, comd5 is sent as an empty string; after that, it carries
        // the md5 of whichever config ApiConfigModel currently holds.
        if (apiConfig != null) {
            //上次请求成功的md5
            uRLRequest.b("comd5", apiConfig.configMd5);
        } else {
            uRLRequest.b("comd5", "");
        }
        return uRLRequest;
    }

    @Override
    public String c() {
        return "UpidToAppidServer";
    }
}
