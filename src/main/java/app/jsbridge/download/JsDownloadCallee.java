/*
 * Forwards each download and install event to the JS side through the shared bridge, as a state
 * code plus two string values passed to notifyDownloadState with the bridge's jsCallback. The
 * bridge's progress field is shared state: progress events write it and download failure reads it
 * back. Install success also drops the package's pending entry in DownloadStore when an install
 * callback is set.
 */
package app.jsbridge.download;

import app.download.DownloadListener;
import app.download.DownloadTask;
import app.store.DownloadStore;
import core.util.Logger;

/**
 * 将下载及安装状态回调给 JS
 */
public class JsDownloadCallee implements DownloadListener {
    /**
     * Holds the JS callback, the last progress value, the package name and the optional install
     * callback that these events read or update.
     */
    public final JsBridge bridge;
    public JsDownloadCallee(JsBridge bridge) {
        this.bridge = bridge;
    }


    @Override
    public void onCancelDownload() {
        Logger.debug("MimoJsCallee", "onCancelDownload");
        bridge.notifyDownloadState(0,bridge.jsCallback, Integer.toString(-8), "0", "0");
    }

    @Override
    public void onDownloadPaused(DownloadTask task) {
        Logger.debug("MimoJsCallee", "onDownloadPaused");
        bridge.notifyDownloadState(0,bridge.jsCallback, Integer.toString(5), "0", Integer.toString(-3));
    }

    @Override
    public void onDownloadProgress(DownloadTask task, int progress) {
        Logger.debugJoin("MimoJsCallee", "onDownloadProgressUpdated progress=", progress);
        // Stored before notifying so a later onDownloadFailed can report it; until the first
        // progress event it keeps whatever value the bridge started with.
        bridge.progress = progress;
        bridge.notifyDownloadState(0,bridge.jsCallback, Integer.toString(5), Integer.toString(progress), Integer.toString(-2));
    }

    @Override
    public void onDownloadStarted(DownloadTask task) {
        Logger.debug("MimoJsCallee", "onDownloadStarted");
        bridge.notifyDownloadState(0,bridge.jsCallback, Integer.toString(1), "0", "0");
    }

    @Override
    public void onDownloadFinished(DownloadTask task, String file) {
        Logger.debug("MimoJsCallee", "onDownloadFinished");
        bridge.notifyDownloadState(0,bridge.jsCallback, Integer.toString(2), "100", "0");
    }

    @Override
    public void onInstallStart() {
        Logger.debug("MimoJsCallee", "onInstallStart");
        bridge.notifyDownloadState(0,bridge.jsCallback, Integer.toString(3), "100", "0");
    }

    @Override
    public void onInstallSuccess() {
        Logger.debug("MimoJsCallee", "onInstallSuccess");
        // The pending-task removal and the native callback run only when an install callback is
        // set; the JS notification below is sent either way.
        if (bridge.installCallback != null) {
            final String packageName = bridge.packageName;
            // Removed before onInstalled runs, so that callback already sees the package gone from
            // pendingTasks.
            DownloadStore.pendingTasks.remove(packageName);
            bridge.installCallback.onInstalled();
        }
        bridge.notifyDownloadState(0,bridge.jsCallback, Integer.toString(4), "100", "0");
    }

    @Override
    public void onInstallFailed(int errCode) {
        Logger.debugJoin("MimoJsCallee", "onInstallFailed statusCode=", errCode);
        bridge.notifyDownloadState(0,bridge.jsCallback, Integer.toString(-3), "100", Integer.toString(errCode));
    }

    @Override
    public void onDownloadFailed(DownloadTask task, int statusCode) {
        Logger.debugJoin("MimoJsCallee", "onDownloadFailed statusCode=", statusCode);
        // Failure reports the last stored progress instead of a fixed value, e.g. a failure after
        // progress 40 sends "40", with the status code as the third value.
        bridge.notifyDownloadState(0,bridge.jsCallback, Integer.toString(-2),  Integer.toString(bridge.progress),  Integer.toString(statusCode));
    }
}
