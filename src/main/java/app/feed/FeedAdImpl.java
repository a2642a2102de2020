/*
 * Holds the loaded feed ad and whether its image and video are cached. FeedLoadCallback either
 * sets these flags from the repository or starts downloads through downloadResource.
 * DownloadCallback sets them as downloads finish. onResourcesCached posts FeedCachedTask once both
 * are true.
 */
package app.feed;

import android.text.TextUtils;

import app.error.AdErrorCode;
import app.error.AdErrorInfo;
import app.resource.cache.DefaultResources;
import app.resource.cache.ResourceRepository;
import app.data.AdData;
import core.util.Logger;
import core.util.ThreadUtil;

import com.miui.zeus.mimo.sdk.FeedAd;

public class FeedAdImpl {
    /**
     * Code and message reported by FeedLoadCallback when a successful response contains no ads.
     */
    static final int ERROR_CODE_NO_AD_FILL = 2001;
    static final String ERROR_MESSAGE_NO_AD_FILL = "广告请求成功，无广告填充";

    public AdData ad;
    public boolean imageCached = false, videoCached = false;

    public FeedAd.FeedLoadListener loadListener;
    public FeedUIController uiController;
    public ResourceRepository downloader;
    public DownloadCallback downloadCallback;

    /**
     * Shared by FeedLoadCallback.onError and FeedLoadFailedTask; does nothing when no load
     * listener is set.
     */
    public static void notifyLoadFailed(FeedAdImpl feedAd, AdErrorInfo error) {
        if (feedAd.loadListener != null) {
            feedAd.loadListener.onAdLoadFailed(error.code, error.message);
        }
    }


    public FeedAdImpl() {
        // The downloader is the shared default repository, so a registered callback hears every
        // download and must match URLs against this ad.
        this.downloader = DefaultResources.repository;
        this.uiController = new FeedUIController();
    }


    /**
     * This gate is checked after each flag change. Once both flags are true, it posts the cached
     * notification and detaches the download callback.
     */
    public final void onResourcesCached() {
        if (this.imageCached && this.videoCached) {
            ThreadUtil.runOnMainThread(new FeedCachedTask(this));
            this.downloader.removeListener(this.downloadCallback);
            this.downloadCallback = null;
        }
    }

    public final void downloadResource(String url) {
        // A single callback serves both the image and the video download; a second call reuses the
        // registered one.
        if (this.downloadCallback == null) {
            this.downloadCallback = new DownloadCallback();
            this.downloader.addListener(this.downloadCallback);
        }

        this.downloader.startDownload(url);
    }


    public class DownloadCallback implements ResourceRepository.ResourceDownloadCallback {
        @Override
        public void onSuccess(String url) {
            Logger.debugJoin("FeedAdImpl", "Resource download successful: ", url);

            // URLs that match neither resource leave both flags unchanged, but the gate is still
            // rechecked.
            if (ad != null) {
                if (TextUtils.equals(url, ad.getImageUrl())) {
                    imageCached = true;
                    ad.cachedImagePath = downloader.getCachedFilePath(url);
                } else if (TextUtils.equals(url, ad.videoUrl)) {
                    videoCached = true;
                    ad.cachedVideoPath = downloader.getCachedFilePath(url);
                }
            }

            onResourcesCached();
        }

        @Override
        public void onFailed(String url) {
            Logger.error("FeedAdImpl", "Resource download failed: " + url);

            // Only a failure of this ad's own image or video reports ERROR_3000. Detaching the
            // callback means a later success for the other resource is no longer heard, so the
            // cached notification is not posted.
            if (ad != null && (TextUtils.equals(url, ad.getImageUrl()) || TextUtils.equals(url, ad.videoUrl))) {
                ThreadUtil.runOnMainThread(new FeedLoadFailedTask(FeedAdImpl.this, new AdErrorInfo(AdErrorCode.ERROR_3000)));
                downloader.removeListener(this);
                downloadCallback = null;
            }
        }
    }

}
