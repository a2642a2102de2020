/*
 * Follows one system DownloadManager download and reports its progress to a DownloadListener. The
 * constructor keeps the application context, the DownloadManager service and a main-looper
 * Handler. StatusObserver is built with that Handler, so it receives content changes on the main
 * thread; each time, it queries the row for its download id and maps the status to a callback.
 * running, filePath and lastStatus are task fields the observer updates, and running records
 * whether a start has already been reported. After reporting failure or success, the observer
 * unregisters itself from the context's content resolver.
 */
package app.download;

import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.landing.ResourceUtils;
import core.util.Logger;

/**
 * 普通广告下载管理
 */
public class DownloadTask {

    public Context context;
    public DownloadManager downloadManager;
    public boolean running;
    public Handler handler;
    public long downloadId;
    public String filePath;
    /**
     * Starts as pending and is overwritten with each status the observer reads.
     */
    public int lastStatus = DownloadManager.STATUS_PENDING;
    public DownloadListener listener;


    public DownloadTask(Context context) {
        // Keeping the application context rather than the caller's stops the task from holding an
        // Activity alive.
        this.context = context.getApplicationContext();
        this.downloadManager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
        this.running = false;
        this.handler = new Handler(Looper.getMainLooper());
    }


    /**
     * Observer bound to one download id, and to the file name used to build filePath on success.
     */
    public class StatusObserver extends ContentObserver {

        public long downloadId;
        public String fileName;

        public StatusObserver(long downloadId, String fileName) {
            // Passing the task's main-looper Handler makes onChange run on the main thread.
            super(DownloadTask.this.handler);
            this.downloadId = downloadId;
            this.fileName = fileName;
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            Cursor cursor = null;
            try {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                cursor = DownloadTask.this.downloadManager.query(query);
                // An empty cursor, such as for a removed download, leaves all state untouched.
                if (cursor != null && cursor.moveToFirst()) {
                    long downloadedBytes = cursor.getLong(cursor.getColumnIndex("bytes_so_far"));
                    long totalBytes = cursor.getLong(cursor.getColumnIndex("total_size"));
                    int downloadStatus = cursor.getInt(cursor.getColumnIndex("status"));
                    Logger.debugJoin("DownloadTask", "downloadStatus: ",
                            downloadStatus);
                    switch (downloadStatus) {
                        case DownloadManager.STATUS_PAUSED:
                            if (DownloadTask.this.listener != null) {
                                DownloadTask.this.listener.onDownloadPaused(DownloadTask.this);
                            }
                            break;
                        case DownloadManager.STATUS_FAILED:
                            // Clearing running lets a later download report onDownloadStarted
                            // again; the downloadId cleared here is this observer's own field, not
                            // the task's.
                            running = false;
                            downloadId = 0;
                            Logger.error("DownloadTask", "notifyDownloadFailed");
                            if (DownloadTask.this.listener != null) {
                                // -100 is the fixed code sent for every failure; the row's reason
                                // column is not read.
                                DownloadTask.this.listener.onDownloadFailed(DownloadTask.this, -100);
                            }

                            DownloadTask.this.context.getContentResolver().unregisterContentObserver(this);
                            break;
                        case DownloadManager.STATUS_SUCCESSFUL:
                            running = false;
                            downloadId = 0;
                            Logger.info("DownloadTask", "STATUS_SUCCESSFUL in");
                            // filePath joins the download directory and the observer's file name,
                            // so a directory dir and a name a.apk give dir/a.apk; if the directory
                            // is null no finish callback is sent, but the observer still
                            // unregisters.
                            String downloadDir = ResourceUtils.getDownloadDir(context);
                            if (downloadDir != null) {
                                filePath = downloadDir + "/" + fileName;
                                String currentFilePath = filePath;
                                if (listener != null) {
                                    listener.onDownloadFinished(DownloadTask.this, currentFilePath);
                                }
                            }
                            DownloadTask.this.context.getContentResolver().unregisterContentObserver(this);
                            break;
                        case DownloadManager.STATUS_RUNNING:
                            Logger.debug("DownloadTask", "STATUS_RUNNING");
                            // The first RUNNING row only reports onDownloadStarted and sets
                            // running; later RUNNING rows report progress.
                            if (running) {
                                Logger.debugJoin("DownloadTask",
                                        "downloadedBytes: ", downloadedBytes,
                                        " totalBytes: ", totalBytes);
                                // A total that is not positive would divide by zero, so progress
                                // waits until the size is known; with long math, 512 of 2048 bytes
                                // gives 25.
                                if (totalBytes > 0) {
                                    int downloadProgress = (int) (100 * downloadedBytes / totalBytes);
                                    if (listener != null) {
                                        listener.onDownloadProgress(DownloadTask.this, downloadProgress);
                                    }
                                }
                            } else {
                                // 保证只有第一次收到 STATUS_RUNNING 时出发 onDownloadStarted
                                running = true;
                                if (DownloadTask.this.listener != null) {
                                    DownloadTask.this.listener.onDownloadStarted(DownloadTask.this);
                                }
                            }

                            break;
                        default:
                            break;

                    }
                    // Recorded for every status read, including statuses that trigger no callback.
                    lastStatus = downloadStatus;
                }
            } catch (Exception e) {
                // Any error in the query or in a callback is logged and swallowed, so it does not
                // escape onChange.
                Logger.infoWithThrowable("DownloadTask", "updateDownloadStatus e : ", e);
            } finally {
                if (cursor != null) {
                    try {
                        // Closing in finally frees the cursor on every path, including after an
                        // exception.
                        cursor.close();
                    } catch (Exception e) {
                        Logger.infoWithThrowable("DownloadTask", "updateDownloadStatus close exception e : ", e);
                    }
                }
            }
        }

    }
}
