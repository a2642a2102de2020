/*
 * Coordinates the disk cache and the downloader for resource URLs. startDownload opens a
 * DiskLruCache edit keyed by HashUtil.hash of the URL, records it in the backend's pendingEdits
 * and hands the edit's file to a DownloadTask. The constructor installs defaultListener on the
 * downloader, and it then clears the pending URL, commits or aborts the edit and reports to every
 * registered callback. getCachedFilePath reads an entry back under the same key. The casts require
 * a DiskCacheBackend and a ResourceDownloader.
 */
package app.resource.cache;

import android.text.TextUtils;

import core.util.HashUtil;
import core.util.Logger;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 资源存储管理。
 * <p>
 * <p>Cache files by disk cache and download resources from network continuous.</p>
 */
public class ResourceRepository {

    public CacheBackend cacheBackend;

    public Downloader downloader;

    /**
     * URLs with a download in progress through this repository; while a URL is here, startDownload
     * ignores further requests for it.
     */
    public List<String> pendingUrls;

    public CopyOnWriteArraySet<ResourceDownloadCallback> listeners;

    public ResourceRepository(CacheBackend cacheBackend, Downloader downloader) {
        this.cacheBackend = cacheBackend;
        this.downloader = downloader;

        this.pendingUrls = new CopyOnWriteArrayList<>();
        this.listeners = new CopyOnWriteArraySet<>();

        // Without this, the downloader's tasks would have no way to commit cache edits or reach
        // the callbacks.
        downloader.listener = defaultListener;
    }

    /**
     * Obtain cached file path by the url.
     *
     * @param url Url.
     * @return Cached file path.
     */
    public String getCachedFilePath(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        DiskCacheBackend backend = (DiskCacheBackend) cacheBackend;
        String filePath = null;
        try {
            DiskLruCache diskCache = backend.diskCache;
            if (diskCache != null) {
                // The key is the hash of the URL, the same one startDownload uses, so the entry
                // written by that URL's download is the one found.
                DiskLruCache.Snapshot snapshot = diskCache.get(HashUtil.hash(url));
                if (snapshot != null) {
                    // The path of the entry's first value file is taken before close and flush, so
                    // an IOException from either still returns it.
                    filePath = snapshot.fileNames[0];
                    snapshot.close();
                    backend.diskCache.flush();
                }
            }
        } catch (IOException e) {
            Logger.errorWithThrowable("ResourceDiskLruCache", "getReadFileName IOException:", e);
        }
        return filePath;
    }

    /**
     * Start to download the resource of the url into the disk cache.
     */
    public void startDownload(String url) {
        if (!TextUtils.isEmpty(url) && !pendingUrls.contains(url)) {
            pendingUrls.add(url);

            Logger.debugJoin("ResourceRepository", "Start to download resource: ", url);

            DiskCacheBackend backend = (DiskCacheBackend) cacheBackend;
            String editFileName = null;
            try {
                DiskLruCache diskCache = backend.diskCache;
                if (diskCache != null) {
                    DiskLruCache.Edit edit = diskCache.edit(HashUtil.hash(url));
                    // A file name is obtained only when a non-null edit is also newly stored in
                    // pendingEdits; otherwise editFileName stays null and the request fails below.
                    if (edit != null && backend.pendingEdits.putIfAbsent(url, edit) == null) {
                        editFileName = edit.getFile(0).getAbsolutePath();
                    }
                }
            } catch (IOException e) {
                Logger.errorWithThrowable("ResourceDiskLruCache", "Failed to get edit filename", e);
            }

            ResourceDownloader resourceDownloader = (ResourceDownloader) downloader;
            // If the URL is already downloading and a file name was obtained, neither branch runs
            // and the URL stays in pendingUrls.
            if (!resourceDownloader.downloadingUrls.contains(url) && !TextUtils.isEmpty(editFileName)) {
                resourceDownloader.downloadingUrls.add(url);
                resourceDownloader.executor.execute(resourceDownloader.new DownloadTask(url, editFileName));
            } else if (TextUtils.isEmpty(editFileName)) {
                // No cache edit to download into: the URL is no longer pending and the load hears
                // of the failure.
                pendingUrls.remove(url);
                notifyFailed(this, url);
            }
        }
    }

    /**
     * Register listener of download status.
     */
    public synchronized void addListener(ResourceDownloadCallback callback) {
        // Synchronized on the repository, the same lock held while callbacks are notified, so
        // registration waits for a running notification pass to end.
        listeners.add(callback);
    }

    /**
     * Unregister listener of download status.
     */
    public synchronized void removeListener(ResourceDownloadCallback callback) {
        listeners.remove(callback);
    }

    // ======== listener
    public ResourceListener defaultListener = new ResourceListener() {

        @Override
        protected void onRemovePending(String url) {
            pendingUrls.remove(url);
        }

        @Override
        protected boolean onCommitCache(String url, boolean committed) {
            return ((DiskCacheBackend) cacheBackend).commit(url, committed);
        }

        @Override
        protected void onNotifySuccess(String url) {
            // Callbacks run on the thread of the finishing download task while the repository's
            // lock is held.
            synchronized (ResourceRepository.this) {
                Logger.debugJoin("ResourceRepository", "Download resource successful: ", url);

                Iterator<ResourceDownloadCallback> iterator = listeners.iterator();

                ResourceDownloadCallback callback;

                while (iterator.hasNext()) {
                    callback = iterator.next();

                    // The set can hold null callbacks, so each one is checked before use.
                    if (callback != null) {
                        callback.onSuccess(url);
                    }
                }
            }
        }

        @Override
        protected void onNotifyFailed(String url) {
            notifyFailed(ResourceRepository.this, url);
        }
    };

    /**
     * Shared by startDownload's early failure and the listener's failed commit; it calls onFailed
     * on every non-null callback while holding the repository's lock.
     */
    public static void notifyFailed(ResourceRepository repository, String url) {
        synchronized (repository) {
            Logger.error("ResourceRepository", "Download resource failed: " + url);


            Iterator<ResourceDownloadCallback> iterator = repository.listeners.iterator();

            ResourceDownloadCallback callback;

            while (iterator.hasNext()) {
                callback = iterator.next();

                if (callback != null) {
                    callback.onFailed(url);
                }
            }
        }
    }

    /**
     * Interface definition for a callback to be invoked of download.
     */
    public interface ResourceDownloadCallback {
        void onSuccess(String url);
        void onFailed(String url);
    }

}
