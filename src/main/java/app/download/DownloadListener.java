/*
 * Lifecycle callbacks for downloading and installing an app; task arguments are null when
 * DownloadInstallReceiver reports the events.
 */
package app.download;

/**
 * 下载与安装状态回调
 */
public interface DownloadListener {
    void onInstallFailed(int code);

    void onDownloadFailed(DownloadTask task, int code);

    void onDownloadPaused(DownloadTask task);

    void onDownloadProgress(DownloadTask task, int progress);

    void onDownloadStarted(DownloadTask task);

    void onDownloadFinished(DownloadTask task, String filePath);

    void onInstallStart();

    void onInstallSuccess();

    void onCancelDownload();
}
