/*
 * Appends "/" and the app's package name to the URL. Example: "a/b" becomes "a/b/" followed by the
 * package name.
 */
package app.ad.cache;

import app.agreement.GameApplication;
import app.ads.core.fn.Mapper;

// 辅助 RemoteConfigFetchTask 的字符串后置加工
// 读取应用包名，拼接到地址字符串的后面
public final class PackageScopedKeyMapper implements Mapper {
    public static final PackageScopedKeyMapper INSTANCE = new PackageScopedKeyMapper();

    @Override
    public final Object apply(Object o) {
        String key = (String) o;
        String packageName = GameApplication.application.getPackageName();
        return key + "/" + packageName;
    }
}
