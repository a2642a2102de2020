/*
 * Runnable, run off the main thread by asyncQueryCollectionGameSwitch, that POSTs the package name
 * and version name as form fields to the subset-config endpoint with OkHttp. The parsed
 * ConfigResponse, or an error, goes to a QueryCallback.
 */
package app.agreement.ui;

import java.util.HashMap;
import java.util.Objects;

import f.c.d.dialog.DialogUtils;
import app.game.agreement.http.FormParamsFiller;
import app.game.agreement.http.RequestClient;
import app.game.agreement.http.ResponseCallback;
import app.game.agreement.http.entity.ConfigResponse;
import app.ads.core.EntryConsumer;
import app.ads.core.Optional;

import okhttp3.FormBody;
import okhttp3.Request;

public final class RequestConfigTask implements Runnable {
    public final GameActivity activity;
    public final GameActivity.GameCallback callback;

    public RequestConfigTask(GameActivity activity, GameActivity.GameCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }
    
    @Override
    public final void run() {
        String packageName = activity.getPackageName();

        HashMap<String, String> params = new HashMap<>();
        params.put("pacName", packageName);
        params.put("version", activity.getVersionName());

        RequestClient client = RequestClient.getInstance();
        QueryCallback queryCallback = new QueryCallback(activity, packageName, callback);
        Objects.requireNonNull(client);
        FormBody.Builder builder = new FormBody.Builder();
        EntryConsumer filler = new FormParamsFiller(builder);
        // Each map entry is added to the form builder through FormParamsFiller before build(), so
        // the body holds both fields.
        DialogUtils.forEachItem(params.entrySet(), filler::accept);
        Request request = new Request.Builder().url(RequestClient.getBaseUrl("https://api.example") + "/game/subset_config/requirement")
                .post(builder.build()).tag(null).build();
        Optional callbackHolder = Optional.ofNullable(queryCallback);
        // enqueue is asynchronous, so run() returns before the response arrives and the callback
        // fires later.
        client.httpClient.newCall(request).enqueue(new ResponseCallback(client, callbackHolder, ConfigResponse.class));
    }
}
