/*
 * Sets up MMKV and the shared config store, records the first install time once, and reads that
 * time back later. initConfig must run before getConfig or getInstallTime. getConfig only looks up
 * a store that getStore already registered, and returns null otherwise.
 */
package app.ads.core;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class AppConfig {
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private static final String FIRST_INSTALL_TIME_KEY = "f_i_t_k";
    public static final String MMKV_CONFIG_ID = "obvavoConf";

    public static MmkvStore getConfig() {
        return MmkvStore.findStore(MMKV_CONFIG_ID);
    }

    /** 初始化 MMKV，并在首次运行时记录安装时间 */
    public static void initConfig(Context context) {
        long installTime;
        MMKV.initialize(context);
        MmkvStore mmkvStore = MmkvStore.getStore(context, MMKV_CONFIG_ID);
        // -1 marks a missing key, so the time is written only on the first run; if the package
        // lookup fails, the current time is recorded instead.
        if (mmkvStore.getLong(FIRST_INSTALL_TIME_KEY, -1L) == -1) {
            try {
                installTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 1).firstInstallTime;
            } catch (PackageManager.NameNotFoundException unused) {
                installTime = System.currentTimeMillis();
            }
            mmkvStore.putLong(FIRST_INSTALL_TIME_KEY, installTime);
        }
    }

    public static long getInstallTime() {
        return getConfig().getLong(FIRST_INSTALL_TIME_KEY, System.currentTimeMillis());
    }
}
