/*
 * Collects device identifiers and environment details, and wraps package-manager calls that
 * install, check and launch apps. The IMEI and WLAN MAC are looked up in three layers: a volatile
 * static field, then the "_m_rec" preference store from getPrefs, then the system service. A
 * successful system read is written back to preferences. getImei caches the raw ID and applies MD5
 * on every return, while getWlanMac hashes before caching, so its cache and preferences hold only
 * the digest. Exceptions from system lookups are caught, and the method returns null or a fallback
 * instead of throwing.
 */
package app.device.info;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import app.landing.ResourceUtils;
import core.util.HashUtil;
import core.util.Logger;
import core.util.PrefsStore;

import com.miui.zeus.mimo.sdk.FileProvider;

import java.io.File;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

/**
 * 设备信息采集及应用安装、启动相关的工具类
 */

public final class AdUtils {

    /**
     * Created once by getPrefs with double-checked locking; volatile so other threads see a fully
     * built instance.
     */
    public static volatile PrefsStore prefsHolder;
    /**
     * Holds the raw, unhashed device ID, read from preferences or TelephonyManager.
     */
    public static volatile String cachedImei;
    /**
     * Holds the MD5 digest of the MAC, never the raw address.
     */
    public static volatile String cachedWlanMac;
    public static volatile int cacheFlag;
    public static String emptyText = "";

    /**
     * Returns the MD5 of the device ID, or null when none can be obtained.
     */
    public static String getImei(Context context) {
        String val = null;
        if (TextUtils.isEmpty(cachedImei)) {
            PrefsStore prefs = getPrefs();
            // Preferences are consulted even when context is null; only the system lookup below
            // needs a context.
            cachedImei = prefs.prefs.getString("imei", null);
            if (TextUtils.isEmpty(cachedImei)) {
                // With a null context and nothing stored, val stays null and the method returns
                // null.
                if (context != null) {
                    try {
                        boolean enableImei = true;
                        // Above API 28 the system lookup is skipped, so cachedImei stays empty and
                        // every call repeats the preference read.
                        if (Build.VERSION.SDK_INT > 28) {
                            enableImei = false;
                        } else if (Build.VERSION.SDK_INT == 28 && "1".equals(ResourceUtils.getSystemProperty("ro.miui.restrict_imei_p"))) {
                            // On API 28, when the MIUI restriction property is "1", the privileged
                            // phone-state permission is required instead of the normal one.
                            enableImei = context.checkPermission(
                                    "android.permission.READ_PRIVILEGED_PHONE_STATE",
                                    Process.myPid(),
                                    Process.myUid()
                            ) == PackageManager.PERMISSION_GRANTED;
                        } else {
                            enableImei = context.checkPermission(
                                    "android.permission.READ_PHONE_STATE",
                                    Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
                        }
                        if (enableImei) {
                            // An empty or null result is not persisted, so a later call tries the
                            // system again; an exception from this read is swallowed below.
                            cachedImei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                            if (!TextUtils.isEmpty(cachedImei)) {
                                SharedPreferences.Editor editor = prefs.prefs.edit();
                                editor.putString("imei", cachedImei);
                                editor.apply();
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    val = cachedImei;
                }
            } else {
                val = cachedImei;
            }
        } else {
            val = cachedImei;
        }
        // The hash is applied on each call because the cache holds the raw value.
        return !TextUtils.isEmpty(val)?HashUtil.md5(val):null;
    }

    /**
     * The context is used only below API 23, and only when nothing is cached or stored.
     */
    public static String getWlanMac(Context context) {
        if (TextUtils.isEmpty(cachedWlanMac)) {
            cachedWlanMac = getPrefs().prefs.getString("wlan_mac", null);
            if (TextUtils.isEmpty(cachedWlanMac)) {
                String originMac = null;
                try {
                    // Below Android M the address comes from WifiManager; from M onward it is read
                    // from the wlan0 network interface instead.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                        WifiInfo connectionInfo = wifi.getConnectionInfo();
                        originMac = connectionInfo.getMacAddress();
                    } else {
                        originMac = getWlanMacFromInterfaces();
                    }
                } catch (Exception e) {
                    // On failure originMac stays null, nothing is stored, and the next call
                    // retries.
                    Logger.errorWithThrowable("AndroidUtils", "Get the mac exception", e);
                }
                if (!TextUtils.isEmpty(originMac)) {
                    // The digest is both the cached value and the stored preference, so later
                    // calls return it without hashing again.
                    cachedWlanMac = HashUtil.md5(originMac);
                    SharedPreferences.Editor editor = getPrefs().prefs.edit();
                    editor.putString("wlan_mac", cachedWlanMac);
                    editor.apply();
                }
            }
        }
        // The hashed value is logged on every call, including when it is null.
        Logger.info("AndroidUtils", "hashedMac: " + cachedWlanMac);
        return cachedWlanMac;
    }

    /**
     * Returns -1 when the package info can't be read, -2 when the app is installed but disabled,
     * and otherwise its versionCode.
     */
    public static int getAppVersionCode(Context context, String pkgName) {
        PackageInfo info = getPackageInfo(context, pkgName, 0);
        if (info == null)
            return -1;
        if (!info.applicationInfo.enabled)
            return -2;
        return info.versionCode;
    }

    /**
     * Any exception, including a missing package, is turned into null.
     */
    public static PackageInfo getPackageInfo(Context ctx, String pkgName, int flags) {
        try {
            return ctx.getPackageManager().getPackageInfo(pkgName, flags);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Starts the system installer with an ACTION_VIEW intent of APK MIME type; all failures are
     * only logged.
     */
    public static void installApk(Context context, String apkPath) {
        try {
            Logger.debug("AndroidUtils", "installApkIntently.");
            Uri uri = null;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // From Android N on, a file URI can't be handed to another app, so a content URI with
            // a read grant is used instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    // The authority is this app's package name plus ".fileprovider"; if the URI
                    // can't be built, the error is logged and no activity is started.
                    uri = FileProvider.getUriForFile(
                            context, context.getPackageName()
                                    + ".fileprovider", new File(apkPath));
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                } catch (Exception e) {
                    Logger.errorWithThrowable("AndroidUtils", "Unable to get content uri", e);
                    return;
                }
            } else {
                intent.setDataAndType(Uri.fromFile(new File(apkPath)),
                        "application/vnd.android.package-archive");
                // NEW_TASK is set because the context need not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // A missing installer activity throws here and is caught by the outer handler, logged
            // only at debug level.
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.debugWithThrowable("AndroidUtils", "installApkIntently.", e);
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName, 0);
        return info != null && info.applicationInfo != null;
    }

    /**
     * Returns true only when a launch intent exists and startActivity did not throw.
     */
    public static boolean startAppByPackage(Context context, String packageName) {
        boolean start = false;
        Intent launchApp;
        try {
            launchApp = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchApp != null) {
                context.startActivity(launchApp);
                start = true;
            }
        } catch (Exception e) {
            Logger.errorWithThrowable("AndroidUtils", "startAppWithPackageName exception", e);
        }
        return start;
    }

    /**
     * Returns the hardware address of the first interface named exactly "wlan0", or null if there
     * is none, its address is empty, or enumeration fails.
     */
    public static String getWlanMacFromInterfaces() {
        String macSerial = null;
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            if (nis == null)
                return null;
            while (nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                if (ni == null || !TextUtils.equals("wlan0", ni.getName()))
                    continue;
                byte[] macBytes = ni.getHardwareAddress();
                if ((macBytes == null) || (macBytes.length <= 0)) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits and a colon; a negative byte such
                    // as -1 prints as "FF", so bytes 0x0A and -1 give "0A:FF:".
                    sb.append(String.format("%02X:", b));
                }
                int len = sb.length();
                if (len > 0) {
                    // Removes the trailing colon, turning "0A:FF:" into "0A:FF".
                    sb.deleteCharAt(len - 1);
                }
                return sb.toString();
            }
        } catch (Exception e) {
            Logger.errorWithThrowable("AndroidUtils", "Get the mac address on android M failed.", e);
        }
        return macSerial;
    }

    public static String getRomType() {
        String romType;
        // Both properties are read once for logging and again for the check.
        Logger.debugJoin("AndroidUtils", "ro.miui.ui.version.name = ", ResourceUtils.getSystemProperty("ro.miui.ui.version.name"));
        Logger.debugJoin("AndroidUtils", "ro.miui.ui.version.code = ", ResourceUtils.getSystemProperty("ro.miui.ui.version.code"));

        //小米Rom类型判断
        if (ResourceUtils.getSystemProperty("ro.miui.ui.version.name") != null
                || ResourceUtils.getSystemProperty("ro.miui.ui.version.code") != null) {
            // Either MIUI version property being non-null is enough to report "xiaomi".
            romType = "xiaomi";
        } else {
            romType = "android";
        }
        return romType;
    }

    /**
     * Tries the "ro.miui.region" property first, then the country of the first system locale, then
     * the country of the default Locale.
     */
    public static String getRegion() {
        String region = ResourceUtils.getSystemProperty("ro.miui.region", "");
        try {
            if (TextUtils.isEmpty(region)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //android 7.0
                    // LocaleList exists only from API 24, and its default list, size and first
                    // entry are all reached through reflection.
                    Class<?> localeListClass = Class.forName("android.os.LocaleList");
                    Object defaultLocales = localeListClass.getMethod("getDefault").invoke(null);
                    Method sizeMethod = defaultLocales.getClass().getMethod("size");
                    Object localeCount = sizeMethod.invoke(defaultLocales);
                    if (localeCount instanceof Integer) {
                        int count = (Integer) localeCount;
                        if (count > 0) {
                            Method get = defaultLocales.getClass().getMethod("get", int.class);
                            Object firstLocale = get.invoke(defaultLocales, 0);
                            Method getCountry = firstLocale.getClass().getMethod("getCountry");
                            Object country = getCountry.invoke(firstLocale);
                            if (country instanceof String) {
                                region = (String) country;
                            }
                        }
                    }
                }
                // Reached when the property was empty and the locale list gave no country.
                if (TextUtils.isEmpty(region)) {
                    Locale locale = Locale.getDefault();
                    region = locale.getCountry();
                }
            }
        } catch (Exception e) {
            // If reflection throws, the default-Locale fallback is skipped, so the result may be
            // empty.
            Logger.errorWithThrowable("AndroidUtils", "getRegion e : ", e);
        }
        return region;
    }

    /**
     * Zero means not yet measured; once set, the value is reused for the process lifetime.
     */
    public static volatile int screenMinSide;

    public static int getScreenMinSide(Context context) {
        if (screenMinSide == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(dm);
            // Taking the smaller side makes the value independent of orientation; a 1080×2340
            // display gives 1080 in either rotation.
            screenMinSide = Math.min(dm.heightPixels, dm.widthPixels);
        }
        return screenMinSide;
    }

    /**
     * Double-checked locking ensures only one store is created even when threads race here.
     */
    public static PrefsStore getPrefs() {
        if (prefsHolder == null) {
            synchronized (AdUtils.class) {
                if (prefsHolder == null) prefsHolder = new PrefsStore("_m_rec");
            }
        }
        return prefsHolder;
    }
}
