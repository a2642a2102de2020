/*
 * Holds process-wide static state that AgreementApplication fills in: the application, the debug
 * flag and the ad channel. initSdk loads config, then sets a per-process WebView data directory,
 * and then runs the SDK initializer.
 */
package app.agreement;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import app.game.agreement.init.SdkInitializer;
import app.ads.core.AppConfig;
import app.ads.core.ProcessUtils;
import app.channel.AdChannel;

public class GameApplication extends AgreementApplication {

    public static Application application;
    public static boolean debugEnabled;

    /**
     * Stays NOTHING until attachBaseContext finds a matching channel tag.
     */
    public static AdChannel adPlatform = AdChannel.NOTHING;

    public static synchronized AdChannel getAdPlatform() {
        return adPlatform;
    }

    @Override
    public void initSdk() {
        AppConfig.initConfig(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = ProcessUtils.getCurrentProcessName(this);
            // The main process keeps the default WebView directory, while other processes get
            // their own name as a suffix; the call throws if WebView was already used in this
            // process, and that is swallowed.
            if (!TextUtils.isEmpty(processName) && !processName.equals(this.getPackageName())) {
                try {
                    WebView.setDataDirectorySuffix(processName);
                } catch (Throwable ignored) {
                }
            }
        }
        SdkInitializer.getInstance().initSdk();
    }
}
