/*
 * Appends "/" and the app's version name, which completes the base/package/version URL.
 */
package app.ad.cache;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.agreement.GameApplication;
import app.ads.core.fn.Mapper;

// 辅助 RemoteConfigFetchTask 的字符串后置加工
// 读取应用版本号，拼接到地址字符串的后面，读取失败时返回 null
public final class VersionAppender implements Mapper {
    public static final VersionAppender INSTANCE = new VersionAppender();

    @Override
    public final Object apply(Object o) {
        String key = (String) o;
        String result = null;
        try {
            // If the package lookup throws, null is returned and RemoteConfigFetchTask skips the
            // request for that tick.
            PackageInfo packageInfo = GameApplication.application.getPackageManager().getPackageInfo(GameApplication.application.getPackageName(), PackageManager.GET_ACTIVITIES);
            result = key + "/" + packageInfo.versionName;
        } catch (Throwable ignore) {
        }
        return result;
    }
}
