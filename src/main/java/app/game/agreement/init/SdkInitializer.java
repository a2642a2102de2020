package app.game.agreement.init;

import java.util.Map;

import app.ad.cache.AdConfigManager;
import app.ad.core.AdLoaderFactory;
import app.agreement.GameApplication;
import app.ads.core.ExtraBundle;
import app.sdk.ads.selection.floaticon.FloatAdApp;
import f.c.e.usercenter.UserCenterManager;

/**
 * Starts the parts of the main process after AppConfig: the user center, the float-ad lifecycle
 * callbacks, the ad config (asset, cache, remote refresh) and the ad loader (mediation SDK).
 */
public class SdkInitializer {
    public static final SdkInitializer INSTANCE = new SdkInitializer();

    public static SdkInitializer getInstance() {
        return INSTANCE;
    }

    public void initSdk() {
        UserCenterManager.init(GameApplication.application);
        // register() reads the static instance, so getInstance() runs first.
        FloatAdApp.getInstance().register(GameApplication.application);
        AdConfigManager manager = AdConfigManager.getInstance();
        // The loader gets the platform config entries (app id and such), the debug flag and the
        // channel tag.
        ExtraBundle extras = ExtraBundle.create()
                .put("debug", GameApplication.debugEnabled)
                .put("platform", GameApplication.getAdPlatform().tag);
        Map<String, String> platformConf = manager.getPlatformConf();
        if (platformConf != null) {
            extras.values.putAll(platformConf);
        }
        AdLoaderFactory.getLoader(GameApplication.application).init(GameApplication.application, extras);
    }
}
