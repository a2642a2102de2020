/*
 * Helpers built on ActivityManager's list of running processes: one ends all of the app's
 * processes, one finds this process's name by pid, and one reads a manifest meta-data value.
 * getRunningProcesses returns null for a null or empty list, so both process helpers check for
 * null before iterating.
 */
package app.ads.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProcessUtils {
    /** 结束本应用的所有进程并退出 */
    public static void killAppProcesses(Context context) {
        // Any exception is printed and swallowed; if one is thrown before System.exit, the process
        // keeps running.
        try {
            ArrayList<Integer> arrayList = new ArrayList<>();
            Iterator<ActivityManager.RunningAppProcessInfo> runningProcesses = getRunningProcesses(context);
            if (runningProcesses != null) {
                // With package a.b, the names a.b and a.b:remote match, while a.bc does not,
                // because the colon is part of the prefix.
                String packageName = context.getPackageName();
                while (runningProcesses.hasNext()) {
                    ActivityManager.RunningAppProcessInfo next = runningProcesses.next();
                    // The main process and those named with a ":suffix"; this process is left to
                    // System.exit, so it does not end itself before the others are killed.
                    if ((next.processName.equals(packageName) || next.processName.startsWith(packageName + ":"))
                            && next.pid != Process.myPid()) {
                        arrayList.add(Integer.valueOf(next.pid));
                    }
                }
            }
            if ((context instanceof Activity) && !((Activity) context).isFinishing()) {
                ((Activity) context).finish();
            }
            for (Integer num : arrayList) {
                if (num.intValue() != 0) {
                    Process.killProcess(num.intValue());
                }
            }
            // Ends this process once the others are killed.
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches entries by pid against Process.myPid; returns null when no entry matches or the list
     * is null or empty.
     */
    public static String getCurrentProcessName(Context context) {
        Iterator<ActivityManager.RunningAppProcessInfo> runningProcesses = getRunningProcesses(context);
        if (runningProcesses != null) {
            while (runningProcesses.hasNext()) {
                ActivityManager.RunningAppProcessInfo next = runningProcesses.next();
                if (next.pid == Process.myPid()) {
                    return next.processName;
                }
            }
            return null;
        }
        return null;
    }

    public static Iterator<ActivityManager.RunningAppProcessInfo> getRunningProcesses(Context context) {
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        if (runningAppProcesses == null || runningAppProcesses.isEmpty()) {
            return null;
        }
        return runningAppProcesses.iterator();
    }

    /**
     * Reads a value from the application's manifest meta-data, which GET_META_DATA is needed to
     * fill. The cast to T is unchecked, so a mismatched type fails only where the caller uses the
     * value; a missing key gives null.
     */
    public static <T> T getMetaData(Context context, String key) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        // A null metaData bundle throws NullPointerException here.
        Bundle bundle = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        return (T) bundle.get(key);
    }
}
