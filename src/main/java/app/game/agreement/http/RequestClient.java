package app.game.agreement.http;

import android.content.pm.PackageManager;

import com.google.gson.Gson;

import java.util.Map;

import app.agreement.GameApplication;
import app.ads.core.Optional;
import app.ads.core.ProcessUtils;
import f.c.d.dialog.DialogUtils;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The one HTTP client (OkHttp 3 + Gson) of the two services: the ad config (GET) and the game
 * switch (POST form). Also reached as app.sdk.common.net.HttpClient in other versions.
 */
public class RequestClient {
    /**
     * Manifest meta-data holding the services' base address (scheme://host[:port]); when absent
     * each caller keeps its given address.
     */
    public static final String BASE_URL_META = "ly_service_base_url";

    public static final RequestClient INSTANCE = new RequestClient();

    public static RequestClient getInstance() {
        return INSTANCE;
    }

    public static String getBaseUrl(String def) {
        String base = null;
        try {
            base = ProcessUtils.getMetaData(GameApplication.application, BASE_URL_META);
        } catch (PackageManager.NameNotFoundException | RuntimeException ignore) {
        }
        return base != null && base.length() != 0 ? base : def;
    }

    public final OkHttpClient httpClient = new OkHttpClient();
    public final Gson gson = new Gson();

    /**
     * Null params send a GET, otherwise the params go as a form POST; the answer is parsed into
     * type and handed to callback on the client's thread.
     */
    public void request(String url, Map<String, String> params, Class<?> type, Callback callback) {
        Request.Builder builder = new Request.Builder().url(url);
        if (params != null) {
            FormBody.Builder form = new FormBody.Builder();
            FormParamsFiller filler = new FormParamsFiller(form);
            DialogUtils.forEach(params.entrySet(), filler::accept);
            builder.post(form.build());
        }
        httpClient.newCall(builder.build()).enqueue(new ResponseCallback(this, Optional.ofNullable(callback), type));
    }

    public interface Callback {
        void onSuccess(Object value);

        void onFailure(String err);
    }
}
