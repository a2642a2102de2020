package app.game.agreement.http;

import android.content.pm.PackageManager;

import com.google.gson.Gson;

import app.agreement.GameApplication;
import app.ads.core.Optional;
import app.ads.core.ProcessUtils;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The one HTTP client (OkHttp 3 + Gson) of the two services: the ad config (request, a GET) and
 * the game switch (RequestConfigTask posts its form through httpClient).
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
            // Any failure to read the meta-data falls back to def, the same as an absent value.
            base = ProcessUtils.getMetaData(GameApplication.application, BASE_URL_META);
        } catch (PackageManager.NameNotFoundException | RuntimeException ignore) {
        }
        // An empty value counts as absent and also gives def.
        return base != null && base.length() != 0 ? base : def;
    }

    /**
     * One shared client, so all calls share its connection pool and dispatcher.
     */
    public final OkHttpClient httpClient = new OkHttpClient();
    public final Gson gson = new Gson();

    /**
     * A GET of url with the request's tag; the answer is parsed into type and handed to callback
     * on the client's thread.
     */
    public void request(String url, Object tag, Class<?> type, Callback callback) {
        // url must parse as an HTTP or HTTPS URL, or Request.Builder throws here on the caller's
        // thread.
        Request request = new Request.Builder().url(url).tag(tag).build();
        // A null callback is allowed; the response is then closed unread.
        httpClient.newCall(request).enqueue(new ResponseCallback(this, Optional.ofNullable(callback), type));
    }

    public interface Callback {
        void onSuccess(Object value);

        void onFailure(String err);
    }
}
