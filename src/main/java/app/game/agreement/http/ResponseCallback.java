/*
 * OkHttp Callback that turns a call's outcome into one call on the wrapped RequestClient.Callback:
 * onSuccess with the Gson-parsed object, or onFailure with a message.
 */
package app.game.agreement.http;

import java.io.IOException;

import app.ads.core.Optional;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Parses a successful body with the client's Gson into type and passes it on; a failed call, a
 * non-2xx status or an unreadable body goes to onFailure.
 */
public final class ResponseCallback implements okhttp3.Callback {
    public final RequestClient client;
    public final Optional<RequestClient.Callback> callback;
    public final Class<?> type;

    public ResponseCallback(RequestClient client, Optional<RequestClient.Callback> callback, Class<?> type) {
        this.client = client;
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (callback.value != null) {
            callback.value.onFailure(String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // With no callback the response is still closed, so the connection is released.
        if (callback.value == null) {
            response.close();
            return;
        }
        Object result;
        // try-with-resources closes the body on every path out of this block, including the early
        // return.
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful() || body == null) {
                // The failure message is the HTTP status code as text, for example "404".
                callback.value.onFailure(String.valueOf(response.code()));
                return;
            }
            result = client.gson.fromJson(body.charStream(), type);
        } catch (Throwable t) {
            callback.value.onFailure(String.valueOf(t.getMessage()));
            return;
        }
        // Gson returns null for an empty body; this is reported as a failure, not as a null
        // success.
        if (result == null) {
            callback.value.onFailure("empty body");
            return;
        }
        callback.value.onSuccess(result);
    }
}
