/*
 * Runs downloads on a pool of four threads, each DownloadTask streaming one URL's response into
 * the file of an open cache edit. The URL sits in downloadingUrls while its task runs. Results go
 * through the inherited listener, which the repository sets. The task removes the URL from pending
 * and asks the listener to commit or abort the edit, and the commit's outcome decides whether
 * success or failure is reported.
 */
package app.resource.cache;

import android.content.Context;
import android.os.Build;

import app.landing.ResourceUtils;
import core.util.Logger;
import network.http.HttpRequest;
import network.http.HttpResponse;
import network.http.UrlClient;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Download resources from network continuous.
 */
public class ResourceDownloader extends Downloader {

    public Context context;
    public ExecutorService executor = Executors.newFixedThreadPool(4);
    public Set<String> downloadingUrls = Collections.synchronizedSet(new HashSet<String>());

    public ResourceDownloader(Context context) {
        // Only the application context is kept, so the downloader does not hold on to the caller's
        // context.
        this.context = context.getApplicationContext();
    }

    /**
     * filePath is the cache edit's file; the task writes the body there but never commits it,
     * leaving that to the listener.
     */
    public class DownloadTask implements Runnable {

        public String url;
        public String filePath;

        public DownloadTask(String url, String filePath) {
            this.url = url;
            this.filePath = filePath;
        }

        @Override
        public void run() {
            UrlClient client = new UrlClient();

            HttpRequest download = HttpRequest.create(url);

            HttpResponse response = client.performRequest(download, 180 * 1000);

            // A response without content has nothing to store, so it fails like a bad status.
            if (response == null || response.status != HttpURLConnection.HTTP_OK || response.content == null) {
                if (response == null) {
                    Logger.error("HttpURLConnectionDownloader", "response is null");
                } else {
                    Logger.error("HttpURLConnectionDownloader", response.toString());
                }

                // The URL and its cache edit are released, so a later request downloads it again.
                downloadingUrls.remove(url);
                // Passing false to onCommitCache aborts the edit, so the entry is dropped before
                // the failure is reported.
                if (listener != null) {
                    listener.onRemovePending(url);
                    listener.onCommitCache(url, false);
                }
                notifyFailure(url, -1);
                return;
            }

            if (response.content != null) {
                InputStream is = response.content;
                FileOutputStream fos = null;
                try {
                    // From API 26, Files.copy replaces any existing file; older versions copy by
                    // hand through a FileOutputStream.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Files.copy(is, Paths.get(filePath), StandardCopyOption.REPLACE_EXISTING);
                    } else {
                        byte[] buffer = new byte[8192];
                        fos = new FileOutputStream(filePath);
                        int readCount;
                        while ((readCount = is.read(buffer, 0, 1024)) != -1) {
                            fos.write(buffer, 0, readCount);
                        }
                    }
                } catch (IOException e) {
                    Logger.errorWithThrowable("HttpURLConnectionDownloader", "Failed to download and save file", e);
                    // The finally block below still runs after this return, closing both streams
                    // and clearing the URL from downloadingUrls.
                    if (listener != null) {
                        listener.onRemovePending(url);
                        listener.onCommitCache(url, false);
                    }
                    notifyFailure(url, -1);
                    return;
                } finally {
                    ResourceUtils.closeQuietly(fos);
                    ResourceUtils.closeQuietly(is);

                    // Runs on success and on a write failure alike, so the URL is free for a new
                    // download as soon as the file is closed.
                    if (downloadingUrls != null && !downloadingUrls.isEmpty()) {
                        downloadingUrls.remove(url);
                    }
                }
            }

            // Commit the cache entry, then report the result to the repository
            ResourceListener listener = ResourceDownloader.this.listener;
            // A success reaches the callbacks only if the commit returned true; a commit that
            // fails turns a finished download into a failure.
            if (listener != null) {
                listener.onRemovePending(url);
                if (listener.onCommitCache(url, true)) {
                    listener.onNotifySuccess(url);
                } else {
                    listener.onNotifyFailed(url);
                }
            }
        }
    }

}
