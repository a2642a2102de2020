/*
 * Opens an ad's landing page as a parsed URI intent, in the ad's installed app, or as both
 * combined. open builds the intent and pins it to the app when that app is installed. For an
 * intent with no package, it picks a handler itself: the store package named in the code, then an
 * activity whose filter declares the URI's host, then the browser package named in the code, then
 * the first handler by display name. If starting that copy fails, or the intent already has a
 * package, the unmodified intent is started, and the result tells whether any start succeeded.
 */
package app.landing;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import core.util.Logger;
import core.util.app.AdUtils;

import java.net.URISyntaxException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 广告 落地页打开逻辑
 */
public class LandingPageOpener {

    public LandingPageOpener() {
    }


    /**
     * 打开落地页逻辑
     */
    public boolean open(Context context, String landingPageUrl, String appPackageName) {
        // Stays null when the URL is empty or fails to parse, so only the app's launch intent can
        // be used then.
        Intent intent = null;


        if (!TextUtils.isEmpty(landingPageUrl)) {
            try {
                // Parsing with flag 0 accepts plain URLs and intent: URIs alike; the next lines
                // require BROWSABLE and clear the explicit component, selector and URI-grant
                // flags, so the parsed link reaches only activities that accept browsable intents
                // and carries no URI permission grants.
                intent = Intent.parseUri(landingPageUrl, 0);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            } catch (URISyntaxException e) {
                Logger.errorWithThrowable("LandingPageUrl" + "LandingPageOpener" , "open catch URISyntaxException", e);
            }
        }
        // The link is pinned to the ad's app only if that app is installed; with no parsed link,
        // the app's launch intent is used instead, and that may be null.
        if (!TextUtils.isEmpty(appPackageName) && AdUtils.isAppInstalled(context, appPackageName)) {
            if (intent == null) {
                intent = context.getPackageManager().getLaunchIntentForPackage(appPackageName);

            } else {
                intent.setPackage(appPackageName);
            }
        }
        if (intent != null) {
            // Needed because the context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            boolean deepLinkOpenRet = false;
            if (context != null) {
                // Handler selection runs only for intents without a package; an intent pinned to
                // the app goes straight to the fallback start below.
                if (TextUtils.isEmpty(intent.getPackage())) {
                    // The chosen handler is pinned on this copy, leaving intent unchanged for the
                    // fallback.
                    Intent resolvedIntent = new Intent(intent);
                    boolean hostMatched = false;
                    if (intent.getScheme() != null) {
                        PackageManager packageManager = context.getPackageManager();
                        ResolveInfo resolveInfo = null;
                        // GET_RESOLVED_FILTER fills in info.filter, which the host check below
                        // reads.
                        List resolveInfos = packageManager.queryIntentActivities(resolvedIntent, PackageManager.GET_RESOLVED_FILTER);
                        if (resolveInfos != null) {
                            if (resolveInfos.size() == 1) {
                                resolveInfo = (ResolveInfo) resolveInfos.get(0);
                            } else if (resolveInfos.size() > 1) {
                                // Sorting by display name makes the final first-entry fallback
                                // depend on labels rather than on query order.
                                Collections.sort(resolveInfos,
                                        new ResolveInfo.DisplayNameComparator(packageManager));
                                ResolveInfo browserRes = null;
                                ResolveInfo marketRes = null;
                                for (int idx = 0; idx < resolveInfos.size(); ++idx) {
                                    ResolveInfo info = (ResolveInfo) resolveInfos.get(idx);
                                    if (TextUtils.equals(info.activityInfo.packageName, "com.android.browser")) {
                                        browserRes = info;
                                        continue;
                                    }
                                    if (TextUtils
                                            .equals(info.activityInfo.packageName, "com.xiaomi.market")) {
                                        marketRes = info;
                                    }
                                }
                                // With the store, the browser and another app all matching, the
                                // store wins; without the store, an app whose filter lists the
                                // URI's exact host wins over the browser.
                                if (marketRes != null) {
                                    resolveInfo = marketRes;
                                } else {
                                    // prefer the first activity whose filter declares the uri's host
                                    for (int idx = 0; idx < resolveInfos.size(); ++idx) {
                                        ResolveInfo info = (ResolveInfo) resolveInfos.get(idx);
                                        // Reset for each candidate so that a match counts only for
                                        // the activity it was found on.
                                        hostMatched = false;
                                        Uri uri = resolvedIntent.getData();
                                        // hasDataAuthority can also match through wildcard hosts,
                                        // so each authority entry's host is compared exactly with
                                        // the URI's host as well.
                                        if ((uri != null) && info.filter.hasDataAuthority(uri)) {
                                            Iterator authEntry = info.filter.authoritiesIterator();
                                            while (authEntry != null && authEntry.hasNext()) {
                                                IntentFilter.AuthorityEntry entry = (IntentFilter.AuthorityEntry) authEntry.next();
                                                if (TextUtils.equals(entry.getHost(), uri.getHost())) {
                                                    hostMatched = true;
                                                    break;
                                                }
                                            }
                                        }

                                        if (hostMatched) {
                                            resolveInfo = info;
                                            break;
                                        }
                                    }

                                    if (resolveInfo == null) {
                                        if (browserRes != null) {
                                            resolveInfo = browserRes;
                                        } else {
                                            resolveInfo = (ResolveInfo) resolveInfos.get(0);
                                        }
                                    }
                                }
                            }
                        }

                        if (resolveInfo != null) {
                            // With no scheme or no candidates, resolveInfo stays null and the copy
                            // is started unpinned.
                            resolvedIntent.setPackage(resolveInfo.activityInfo.packageName);
                        }
                    }
                    try {
                        context.startActivity(resolvedIntent);
                        deepLinkOpenRet = true;
                    } catch (Exception e) {
                        Logger.errorWithThrowable("LandingPageUrl" + "LandingPageOpener" , "systemOpen", e);
                    }
                }
                // Reached when the copy failed to start, or was never tried because a package was
                // already set.
                if (!deepLinkOpenRet) {
                    try {
                        context.startActivity(intent);
                        deepLinkOpenRet = true;
                    } catch (Exception e) {
                        Logger.errorWithThrowable("LandingPageUrl" + "LandingPageOpener" , "systemOpen", e);
                    }
                }

                return deepLinkOpenRet;
            }
            // Reached only when context is null.
            Logger.error("LandingPageUrl" + "LandingPageOpener" , "context or intent can not be null");
        }

        // Also returned when there is neither a parsed link nor a launch intent.
        return false;
    }
}
