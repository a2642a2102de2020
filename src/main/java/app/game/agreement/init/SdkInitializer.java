package app.game.agreement.init;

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

    /**
     * Runs in order on the calling thread. The loader's init comes last because it reads the
     * platform config started just before it.
     */
    public void initSdk() {
        UserCenterManager.init(GameApplication.application);
        // register() reads the static instance, so getInstance() runs first.
        FloatAdApp.getInstance().register(GameApplication.application);
        // The config starts here; the loader reads its platform config (app id) from it.
        AdConfigManager.getInstance();
        AdLoaderFactory.getLoader(GameApplication.application).init(GameApplication.application, ExtraBundle.create());
    }
}
