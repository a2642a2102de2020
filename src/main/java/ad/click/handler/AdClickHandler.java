/*
 * Handles an ad click on a background executor by choosing one outcome: launch an installed app by
 * deep link or package name, start or reuse an APK download through DownloadManager, send a
 * market-scheme URL to an app store activity, or open the landing page in an in-app web view or
 * externally. Several shared fields hold state between calls: the ad being handled
 * (currentAdInfo), the most recent download task, and two broadcast receivers registered lazily
 * during a click. DownloadCallback and InstallReceiver read these fields to report tracking events
 * for that ad. The receivers stay registered until the matching package is installed or destroy()
 * runs.
 */
package ad.click.handler;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;

import app.download.DownloadInstallReceiver;
import ad.sdk.lib.core.common.download.DownloadListener;
import app.download.DownloadTask;
import app.download.DownloadTaskRegistry;
import app.landing.LandingPageOpener;
import app.landing.ResourceUtils;
import ad.sdk.lib.core.common.model.dispatch.AdData;
import ad.tracking.AdMonitorTracker;
import core.util.HashUtil;
import core.util.Logger;
import core.util.SdkGlobals;
import core.util.ThreadPools;
import core.util.ThreadUtil;
import app.device.info.AdUtils;
import app.tracking.event.BannerEvent;

import com.miui.zeus.mimo.sdk.view.WebViewActivity;

/**
 * Generic over the ad model, so the tracker receives the same type that was clicked.
 */
public class AdClickHandler<T extends AdData> {

    private static final String TAG = "CommonActionHandler";

    /**
     * Application context taken in the constructor, so receivers registered and activities started
     * here are not tied to an Activity.
     */
    public Context context;
    public AdMonitorTracker<T> eventReporter;
    /**
     * Shared by every DownloadTask created here and by the market receiver. Events are reported
     * against currentAdInfo at callback time, so a later click changes which ad a pending download
     * reports against.
     */
    public DownloadListener downloadCallback = new DownloadCallback();
    public DownloadInstallReceiver marketReceiver;
    /**
     * Set after each direct-download attempt. The next click with an empty URL uses it to skip
     * while a download is running, or to reinstall a finished file.
     */
    public DownloadTask lastDownloadInfo;
    public InstallReceiver packageReceiver;
    public RemoteInstallProxy remoteProxy;
    /**
     * Written at the start of each non-null click and null before the first one. InstallReceiver
     * and ApkCleanupTask dereference it.
     */
    public T currentAdInfo;

    /**
     * SdkGlobals.checkInit runs before SdkGlobals.appContext is read, because the remote proxy
     * binds its service with that context.
     */
    public AdClickHandler(Context context, AdMonitorTracker<T> eventReporter) {
        this.context = context.getApplicationContext();
        this.eventReporter = eventReporter;
        SdkGlobals.checkInit();
        remoteProxy = new RemoteInstallProxy(SdkGlobals.appContext);
    }

    /**
     * Delegates to LandingPageOpener with the stored application context and returns its result
     * unchanged.
     */
    public final boolean handleOpenClick(String url, String packageName) {
        Logger.debugJoin(TAG, "handleOpenClick url: ", url);
        return new LandingPageOpener().open(this.context, url, packageName);
    }

    /**
     * Detaches the listener from the market receiver before unregistering it, and nulls each field
     * so a later click registers again. Any exception is logged and swallowed; an exception from
     * the first unregister skips the second.
     */
    public void destroy() {
        try {
            if (marketReceiver != null) {
                marketReceiver.listener = null;
                context.unregisterReceiver(marketReceiver);
                marketReceiver = null;
            }
            if (packageReceiver != null) {
                context.unregisterReceiver(packageReceiver);
                packageReceiver = null;
            }
        } catch (Exception e) {
            Logger.error(TAG, "destroy");
        }
    }

    /**
     * Tries the ad's deep link through the remote service first, passing launchConfig.channel when
     * launchConfig exists. If the service returns false, it falls back to LandingPageOpener with
     * the deep link and package name. It returns true when either path succeeded, and false on any
     * Throwable.
     */
    public final boolean onDownloadStarted(AdData adInfo) {
        boolean result = false;
        try {
            String deepLink = adInfo.deepLink;
            String channel = null;
            if (adInfo.launchConfig != null){
                channel = adInfo.launchConfig.channel;
            }
            if (!remoteProxy.launchDeepLink(channel, adInfo.packageName, deepLink)) {
                // fall back to opening the deep link directly
                result = handleOpenClick(adInfo.deepLink, adInfo.packageName);
            } else {
                result = true;
            }
        } catch (Throwable e) {
            Logger.errorWithThrowable(TAG, "handleDeepLink e:", e);
        }
        return result;
    }

    /**
     * Work runs on ThreadUtil.executor, so the remote binding wait of up to one second and the
     * package queries stay off the caller's thread. The shared fields are written from that
     * executor without synchronization.
     */
    public void handleClick(final T adData) {
        ThreadUtil.executor.execute(new Runnable() {
            @Override
            public void run() {
                // Defaults to package-name launch success; later branches overwrite it with the
                // failure event or the deep-link success event.
                BannerEvent event = BannerEvent.APP_LAUNCH_SUCCESS_PACKAGENAME;
                if (adData == null) {
                    Logger.error(TAG, "no handle click, adInfo is null");
                    return;
                }
                currentAdInfo = adData;
                // Only affects the final landing-page step: when true, a network URL goes to
                // handleOpenClick instead of the in-app web view.
                boolean openInBrowser = TextUtils.equals("browser", adData.openType);
                // Starts true and is cleared when the URL is not a store URL or the store activity
                // fails to start. Only while it is still true does a download ad return before the
                // landing-page fallback.
                boolean handledByMarket = true;
                // target type 2 is an app download ad
                if (adData.targetType == 2) {
                    // For an installed app, the deep link is tried first. If that fails, launch
                    // start is reported, then a launch by package name; a null package or a failed
                    // launch reports launch failure.
                    if (AdUtils.isAppInstalled(context, adData.packageName)) {
                        if (!onDownloadStarted(adData)) {
                            eventReporter.trackWithMonitors(BannerEvent.APP_LAUNCH_START_PACKAGENAME, adData, null);
                            String packageName = adData.packageName;
                            if (packageName == null || !AdUtils.launchApp(context, packageName)) {
                                event = BannerEvent.APP_LAUNCH_FAIL_PACKAGENAME;
                            }
                            eventReporter.trackWithMonitors(event, adData, null);
                            return;
                        }
                        // A successful deep-link path with a non-empty deep link reports deep-link
                        // success; with an empty deep link the package-name success event is kept.
                        if (!TextUtils.isEmpty(adData.deepLink)) {
                            event = BannerEvent.APP_LAUNCH_SUCCESS_DEEPLINK;
                        }
                        eventReporter.trackWithMonitors(event, adData, null);
                        return;
                    }
                    String url;
                    if (!TextUtils.isEmpty(adData.actionUrl)) {
                        url = adData.actionUrl;
                    } else {
                        url = adData.landingPageUrl;
                    }
                    // Registered once per handler, before any download or store hand-off, so the
                    // install is seen whichever route produced it.
                    if (packageReceiver == null) {
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("android.intent.action.PACKAGE_ADDED");
                        filter.addAction("android.intent.action.PACKAGE_REPLACED");
                        filter.addDataScheme("package");
                        packageReceiver = new InstallReceiver();
                        context.registerReceiver(packageReceiver, filter);
                    }
                    // An empty URL means a direct APK download through DownloadManager.
                    if (TextUtils.isEmpty(url)) {
                        DownloadTask lastTask = lastDownloadInfo;
                        // A download already in progress returns without starting a second one.
                        if (lastTask != null && lastTask.downloading) {
                            return;
                        }
                        // 8 is DownloadManager.STATUS_SUCCESSFUL: install the finished download again
                        if (lastTask != null && lastTask.status == 8 && ResourceUtils.isValidPath(lastTask.filePath)) {
                            DownloadTask finishedTask = lastDownloadInfo;
                            if (ResourceUtils.isValidPath(finishedTask.filePath)) {
                                AdUtils.installApk(finishedTask.context, finishedTask.filePath);
                            }
                            return;
                        }
                        // Double-checked lazy creation of the shared registry under the class
                        // lock.
                        if (DownloadTaskRegistry.instance == null) {
                            synchronized (DownloadTaskRegistry.class) {
                                if (DownloadTaskRegistry.instance == null) {
                                    DownloadTaskRegistry.instance = new DownloadTaskRegistry<>();
                                }
                            }
                        }
                        DownloadTaskRegistry registry = DownloadTaskRegistry.instance;
                        DownloadTaskRegistry.ListenerWrapper wrapper = null;
                        DownloadListener callback = downloadCallback;
                        if (callback != null) {
                            wrapper = new DownloadTaskRegistry.ListenerWrapper(callback);
                        }
                        // Tasks are keyed by the ad object, so repeated clicks on the same ad
                        // reuse one task. The listener wrapper is attached only when a task is
                        // first created.
                        DownloadTask task = (DownloadTask) registry.tasks.get(adData);
                        if (task == null) {
                            task = new DownloadTask(context);
                            if (wrapper != null) {
                                task.listener = wrapper;
                            }
                            registry.tasks.put(adData, task);
                        }
                        if (!task.downloading) {
                            String downloadUrl = adData.downloadUrl;
                            String title = adData.packageName;
                            // Needs both a download directory and a non-empty downloadUrl.
                            // Otherwise the task listener receives onDownloadFailed with code
                            // -100.
                            if (ResourceUtils.getDownloadDir(task.context) != null && !TextUtils.isEmpty(downloadUrl)) {
                                // The name is the md5 of the URL plus ".apk", so the same URL
                                // always maps to the same file; ApkCleanupTask rebuilds the same
                                // name to delete it. If that file already exists,
                                // onDownloadFinished fires at once and nothing is enqueued.
                                String fileName = HashUtil.md5(downloadUrl) + ".apk";
                                String downloadDir = ResourceUtils.getDownloadDir(task.context);
                                String filePath;
                                boolean alreadyDownloaded;
                                if (downloadDir != null && ResourceUtils.isValidPath(filePath = downloadDir + "/" + fileName)) {
                                    DownloadListener taskListener = task.listener;
                                    if (taskListener != null) {
                                        taskListener.onDownloadFinished(task, filePath);
                                    }
                                    alreadyDownloaded = true;
                                } else {
                                    alreadyDownloaded = false;
                                }
                                if (!alreadyDownloaded) {
                                    // A missing package name makes the notification title the
                                    // current time in milliseconds.
                                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
                                    request.setTitle(TextUtils.isEmpty(title)
                                            ? String.valueOf(System.currentTimeMillis()) : title);
                                    request.setNotificationVisibility(0);
                                    request.setDestinationInExternalFilesDir(task.context, "mimoDownload",
                                            HashUtil.md5(downloadUrl) + ".apk");
                                    // The enqueue id is stored on the task so the observer
                                    // registered below can match changes on the downloads content
                                    // URI to this request.
                                    task.downloadId = task.downloadManager.enqueue(request);
                                    DownloadTask.DownloadObserver observer = task.new DownloadObserver(task.downloadId,
                                            HashUtil.md5(downloadUrl) + ".apk");
                                    task.context.getContentResolver()
                                            .registerContentObserver(Uri.parse("content://downloads/my_downloads"),
                                                    true, observer);
                                }
                            } else {
                                DownloadListener taskListener = task.listener;
                                if (taskListener != null) {
                                    taskListener.onDownloadFailed(task, -100);
                                }
                            }
                        }
                        // Recorded even when the download failed or was already present, so the
                        // next empty-URL click checks this task's state.
                        lastDownloadInfo = task;
                        return;
                    }
                    String packageName = adData.packageName;
                    // Registered only once per handler and bound to the package name of the first
                    // ad that reaches here, with downloadCallback as its listener.
                    if (downloadCallback != null && marketReceiver == null) {
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("com.xiaomi.market.DOWNLOAD_INSTALL_RESULT");
                        DownloadInstallReceiver receiver = new DownloadInstallReceiver(packageName);
                        marketReceiver = receiver;
                        DownloadListener callback = downloadCallback;
                        if (callback != null) {
                            receiver.listener = callback;
                        }
                        context.registerReceiver(receiver, filter);
                    }
                    // Only URLs starting with "market" or "mimarket", and only when the installed
                    // store's version code meets the threshold, go to the store activity.
                    // Everything else falls through to the landing page.
                    if (!TextUtils.isEmpty(url) && (url.startsWith("market") || url.startsWith("mimarket"))
                            && AdUtils.getVersionCode(context, "") >= 1914670) {
                        try {
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(url));
                            intent.setPackage("");
                            intent.addFlags(268435456);
                            intent.addFlags(8388608);
                            intent.addFlags(134217728);
                            context.getApplicationContext().startActivity(intent);
                        } catch (Exception e) {
                            Logger.errorWithThrowable(TAG, "startDownloadByMiMarket", e);
                            handledByMarket = false;
                        }
                    } else {
                        handledByMarket = false;
                    }
                    if (handledByMarket) {
                        return;
                    }
                } else if (!TextUtils.isEmpty(adData.deepLink) && onDownloadStarted(adData)) {
                    eventReporter.trackWithMonitors(BannerEvent.APP_LAUNCH_SUCCESS_DEEPLINK, adData, null);
                    return;
                }
                // Reached by non-download ads and by download ads whose non-empty URL the store
                // did not take. An empty landingPageUrl ends the click with no event.
                String landingPageUrl = adData.landingPageUrl;
                if (!TextUtils.isEmpty(landingPageUrl)) {
                    eventReporter.trackWithMonitors(BannerEvent.APP_H5_LAUNCH_START, adData, null);
                    // A network URL outside browser mode opens WebViewActivity with url, config
                    // and passBack extras. A non-network URL, or browser mode, goes to
                    // LandingPageOpener with no package name.
                    if (URLUtil.isNetworkUrl(landingPageUrl) && !openInBrowser) {
                        Context appContext = context;
                        try {
                            if (!TextUtils.isEmpty(landingPageUrl)) {
                                Intent intent = new Intent(appContext, WebViewActivity.class);
                                intent.setFlags(268435456);
                                Bundle bundle = new Bundle();
                                bundle.putString("url", landingPageUrl);
                                bundle.putString("config", "mimosdk_adfeedback");
                                bundle.putString("passBack", adData.passBack);
                                intent.putExtras(bundle);
                                Logger.info(TAG, "startWebActivity");
                                appContext.startActivity(intent);
                            }
                        } catch (Exception e) {
                            Logger.errorWithThrowable(TAG, "showWebActivity", e);
                        }
                    } else {
                        handleOpenClick(adData.landingPageUrl, null);
                    }
                }
            }
        });
    }


    /**
     * Maps download and install lifecycle callbacks to tracking events for currentAdInfo.
     * Progress, pause and install success are only logged here; install success is reported by
     * InstallReceiver instead.
     */
    public class DownloadCallback implements DownloadListener {

        @Override
        public void onDownloadStarted(DownloadTask downloadTask) {
            Logger.debug(TAG, "onDownloadStarted");
            eventReporter.trackWithMonitors( BannerEvent.APP_START_DOWNLOAD,currentAdInfo, null);
        }

        @Override
        public void onDownloadProgressUpdated(DownloadTask downloadTask, int progress) {
            Logger.debugJoin(TAG, "onDownloadProgressUpdated progress=", progress);
        }

        @Override
        public void onDownloadPaused(DownloadTask downloadTask) {
            Logger.debug(TAG, "onDownloadPaused");
        }

        @Override
        public void onCancelDownload() {
            Logger.debug(TAG, "onCancelDownload");
            eventReporter.trackWithMonitors( BannerEvent.APP_DOWNLOAD_CANCEL,currentAdInfo, null);
        }

        @Override
        public void onDownloadFinished(DownloadTask downloadTask, String fullpath) {
            Logger.debugJoin(TAG, "onDownloadFinished filePath=", fullpath);
            eventReporter.trackWithMonitors( BannerEvent.APP_DOWNLOAD_SUCCESS,currentAdInfo, null);
            // Reports download success first. Then, if the file path is valid, it reports install
            // start and launches the installer, so both a fresh download and an already-present
            // file lead to installation.
            if (ResourceUtils.isValidPath(fullpath)) {
                eventReporter.trackWithMonitors(BannerEvent.APP_INSTALL_START,currentAdInfo, null);
                AdUtils.installApk(context, fullpath);
            }
        }

        @Override
        public void onDownloadFailed(DownloadTask downloadTask, int reasonId) {
            Logger.debugJoin(TAG, "onDownloadFailed code=", reasonId);
            eventReporter.trackWithMonitors( BannerEvent.APP_DOWNLOAD_FAIL,currentAdInfo, null);
        }

        @Override
        public void onInstallStart() {
            Logger.debug(TAG, "onInstallStart");
            eventReporter.trackWithMonitors( BannerEvent.APP_INSTALL_START,currentAdInfo, null);
        }

        @Override
        public void onInstallSuccess() {
            Logger.debug(TAG, "onInstallSuccess");
        }

        @Override
        public void onInstallFailed(int errorId) {
            Logger.error(TAG, "onInstallFailed code=" + errorId);
            eventReporter.trackWithMonitors( BannerEvent.APP_INSTALL_FAIL,currentAdInfo, null);
        }
    }

    /**
     * The constructor is private, so only this handler creates it, and only once per registration
     * in handleClick.
     */
    public class InstallReceiver extends BroadcastReceiver {
        private InstallReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                final String action = intent.getAction();
                switch (action) {
                    case Intent.ACTION_PACKAGE_REPLACED:
                    case Intent.ACTION_PACKAGE_ADDED:
                        if (intent.getData() != null) {
                            String packageName = intent.getData().getSchemeSpecificPart();
                            // Matches only the package of currentAdInfo. Installs of other
                            // packages are ignored and leave both receivers registered.
                            if (TextUtils.equals(currentAdInfo.packageName, packageName)) {
                                Logger.debug(TAG, "onAppInstallFinished");
                                eventReporter.trackWithMonitors( BannerEvent.APP_INSTALL_SUCCESS,currentAdInfo, null);
                                try {
                                    // After a matching install, both receivers are removed and
                                    // their fields nulled, so the next click registers them again.
                                    DownloadInstallReceiver receiver = marketReceiver;
                                    if (receiver != null) {
                                        receiver.listener = null;
                                        AdClickHandler.this.context.unregisterReceiver(receiver);
                                        marketReceiver = null;
                                    }
                                } catch (Exception e) {
                                    Logger.errorWithThrowable(TAG, "unRegisterMarketReceiver", e);
                                }
                                try {
                                    AdClickHandler.this.context.unregisterReceiver(packageReceiver);
                                    packageReceiver = null;
                                } catch (IllegalArgumentException e) {
                                    Logger.errorWithThrowable(TAG, "Failed to unregister receiver", e);
                                }
                                // Only launchConfig.mode 1 opens the app automatically after
                                // install, using the same remote-then-fallback deep-link path. The
                                // success event depends on whether a deep link is present.
                                boolean hasMimarketPack = currentAdInfo.launchConfig != null && currentAdInfo.launchConfig.mode == 1;
                                if (hasMimarketPack) {
                                    // open app by deeplink.
                                    if (onDownloadStarted(currentAdInfo)) {
                                        if (TextUtils.isEmpty(currentAdInfo.deepLink)) {
                                            eventReporter
                                                    .trackWithMonitors( BannerEvent.APP_LAUNCH_SUCCESS_PACKAGENAME
                                                            ,currentAdInfo, null);
                                        } else {
                                            eventReporter
                                                    .trackWithMonitors( BannerEvent.APP_LAUNCH_SUCCESS_DEEPLINK,
                                                            currentAdInfo, null);
                                        }
                                    } else {
                                        eventReporter.trackWithMonitors( BannerEvent.APP_LAUNCH_FAIL_DEEPLINK,
                                                currentAdInfo, null);
                                    }
                                }
                                // remove the downloaded apk once the app is installed
                                ThreadPools.executor.execute(new ApkCleanupTask(AdClickHandler.this));
                            }
                        }
                }
            }
        }
    }
}
