/*
 * Keeps a map from ad data to its DownloadTask behind a shared static instance field, and supplies
 * a listener wrapper that logs every download and install event. The wrapper passes only download
 * events on to the wrapped listener; install and cancel events stop at the log.
 */
package app.download;

import core.util.Logger;

import app.model.ad.AdData;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the download tasks keyed by their ad data.
 *
 * @param <T> AdData type
 */
public class DownloadTaskRegistry<T extends AdData> {

    /**
     * The field is volatile so a value written by one thread is seen by others; because it is
     * raw-typed, it is not tied to one AdData subtype.
     */
    public static volatile DownloadTaskRegistry instance;

    /**
     * HashMap lookup relies on the key type's equals and hashCode, so at most one task is held for
     * each equal ad.
     */
    public Map<T, DownloadTask> tasks = new HashMap<>();

    /**
     * Logs every callback and forwards only the download events to the wrapped listener.
     */
    public static class LoggingDownloadListener implements DownloadListener {

        /**
         * Must be non-null, since each forwarded download event calls it without a check.
         */
        public DownloadListener listener;

        public LoggingDownloadListener(DownloadListener listener) {
            this.listener = listener;
        }

        @Override
        public void onCancelDownload() {
            // Cancel, install-failed, install-start and install-success are logged here and not
            // forwarded.
            Logger.debug("DownloadManager", "onCancelDownload");
        }

        @Override
        public void onInstallFailed(int code) {
            Logger.error("DownloadManager", "onInstallFailed code=" + code);
        }

        @Override
        public void onDownloadFailed(DownloadTask task, int status) {
            Logger.debugJoin("DownloadManager", "onDownloadFailed code=", status);
            listener.onDownloadFailed(task, status);
        }

        @Override
        public void onDownloadPaused(DownloadTask task) {
            Logger.debug("DownloadManager", "onDownloadPaused");
            listener.onDownloadPaused(task);
        }

        @Override
        public void onDownloadProgress(DownloadTask task, int progress) {
            Logger.debugJoin("DownloadManager", "onDownloadProgressUpdated progress=", progress);
            listener.onDownloadProgress(task, progress);
        }

        @Override
        public void onDownloadStarted(DownloadTask task) {
            Logger.debug("DownloadManager", "onDownloadStarted");
            listener.onDownloadStarted(task);
        }

        @Override
        public void onDownloadFinished(DownloadTask task, String filePath) {
            Logger.debugJoin("DownloadManager", "onDownloadFinished filePath=", filePath);
            listener.onDownloadFinished(task, filePath);
        }

        @Override
        public void onInstallStart() {
            Logger.debug("DownloadManager", "onInstallStart");
        }

        @Override
        public void onInstallSuccess() {
            Logger.debug("DownloadManager", "onInstallSuccess");
        }

    }


}
