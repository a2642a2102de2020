/*
 * Requests the URL assembled by RemoteConfigFetchTask, asking RequestClient to parse the body as
 * an AdResponse.
 */
package app.ad.cache;

import app.ad.core.model.AdResponse;
import app.ads.core.fn.Consumer;
import app.game.agreement.http.RequestClient;

// 对拼接好的地址发起请求，结果交给 ConfResponseHandler 处理
public final class RemoteConfigCallback implements Consumer {

    public final AdConfigManager owner;

    public RemoteConfigCallback(AdConfigManager owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        String url = (String) o;
        // Each request gets a new ConfResponseHandler, which writes successful data to the owner's
        // cache.
        RequestClient.getInstance().request(
                url,
                null,
                AdResponse.class,
                new ConfResponseHandler(owner)
        );
    }
}
