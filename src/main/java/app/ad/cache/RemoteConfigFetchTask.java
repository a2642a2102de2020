package app.ad.cache;

import app.ads.core.Optional;
import app.game.agreement.http.RequestClient;

// 拉取线上广告配置信息：地址后拼接包名和版本号后发起请求
public final class RemoteConfigFetchTask implements Runnable {

    public final AdConfigManager owner;

    public RemoteConfigFetchTask(AdConfigManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The final URL has the form base/packageName/versionName. The order of the map steps
        // determines the order of the segments.
        // The base address is the setting RequestClient.BASE_URL_META, else the given host.
        Optional optional = Optional.of(RequestClient.getBaseUrl("https://gway.example") + "/game/ad_game")
                .map(NonEmptyStringFilter.INSTANCE)
                .map(PackageScopedKeyMapper.INSTANCE)
                .map(VersionAppender.INSTANCE);
        RemoteConfigCallback callback = new RemoteConfigCallback(owner);
        Object url = optional.value;
        // A failed version lookup leaves url null, and that run is skipped.
        if (url != null) {
            callback.accept(url);
        }
    }
}
