/*
 * Tracks the loading of one interstitial ad's media before success is reported. Three ready flags,
 * for image, video and end card, are set either directly when a file is already cached or by the
 * download callback when a download finishes. After each set, a check posts the success notice to
 * the main thread once all three are true. One callback is registered with the resource repository
 * on the first download and removed on success or when any of the ad's files fails to download.
 * Failures reach the listener through the static notifier on the main thread.
 */
package ad.interstitial.impl;

import android.text.TextUtils;

import app.error.AdErrorCode;
import app.error.AdErrorInfo;
import app.resource.cache.DefaultResources;
import app.resource.cache.ResourceRepository;
import com.miui.zeus.mimo.sdk.InterstitialAd;
import core.util.Logger;
import core.util.ThreadUtil;
import dispatch.model.AdData;

public class InterstitialAdImpl {

    /**
     * Both notifiers read this listener, so it is set before loading starts.
     */
    public InterstitialAd.InterstitialAdLoadListener loadListener;

    /**
     * For a non-video ad ResourceLoadTask sets videoReady and endCardReady at once, so only the
     * image gates success.
     */
    public boolean imageReady = false;
    public boolean videoReady = false;
    public boolean endCardReady = false;

    /**
     * Holds the first ad of the response; ResourceLoadTask sets it before any download starts.
     */
    public AdData adData;
    public ResourceCallback downloadCallback;

    // Core instances
    public ResourceRepository resourceManager = DefaultResources.repository;
    public InterstitialUIController uiController = new InterstitialUIController();

    /**
     * Static so the notifier task can call it with the instance. adError must be non-null
     * whenever a listener is set.
     */
    public static void notifyLoadFailed(InterstitialAdImpl impl, AdErrorInfo adError) {
        // 广告请求失败
        if (impl.loadListener != null) {
            impl.loadListener.onAdLoadFailed(adError.code, adError.message);
        }
    }

    /**
     * Registers the callback lazily, so the image, video and end-card downloads of one load share
     * it. The callback captures the adData current at that moment, so adData must be set first.
     */
    public final void downloadResource(String url) {
        if (downloadCallback == null) {
            downloadCallback = new ResourceCallback(adData, null);
            resourceManager.addListener(downloadCallback);
        }
        resourceManager.startDownload(url);
    }

    public final void notifyLoadSuccessIfReady() {
        // Example: a video ad with its image and video cached but its end card still downloading
        // has true, true, false, so nothing happens until the end card's onSuccess sets the last
        // flag.
        if (imageReady && videoReady && endCardReady) {
            // 成功缓存了图片（如果是视频的话也缓存了）
            ThreadUtil.runOnMainThread(new LoadSuccessNotifier(this));
            // 停止资源监听
            resourceManager.removeListener(downloadCallback);
            // Cleared so that a later downloadResource call registers a fresh callback.
            downloadCallback = null;
        }
    }

    public class ResourceCallback implements ResourceRepository.ResourceDownloadCallback {

        public AdData adData;

        public ResourceCallback(AdData adData, InterstitialLoader loader) {
            this.adData = adData;
        }

        @Override
        public void onSuccess(String url) {
            // 资源下载成功
            // 检测是图片还是视频是否下载成功
            Logger.debugJoin("InterstitialAdImpl", "Resource download successful: ", url);
            // A URL matching none of the three leaves the flags unchanged, but the readiness check
            // below still runs.
            if (adData != null) {
                // URLs are compared in the order image, video, end card, so a URL equal to two of
                // them marks only the first.
                if(TextUtils.equals(url, adData.getImageUrl())) {
                    // 图片下载成功
                    imageReady = true;
                    adData.imageLocalPath = resourceManager.getCachedFilePath(url);
                } else if (TextUtils.equals(url, adData.videoUrl)) {
                    // 视频下载成功
                    videoReady = true;
                    InterstitialAdImpl.this.adData.videoLocalPath = resourceManager.getCachedFilePath(url);
                } else if (TextUtils.equals(url, InterstitialAdImpl.this.adData.endCardUrl)) {
                    endCardReady = true;
                    InterstitialAdImpl.this.adData.endCardLocalPath = resourceManager.getCachedFilePath(url);
                }
            }
            notifyLoadSuccessIfReady();
        }

        @Override
        public void onFailed(String url) {
            // 资源下载失败
            Logger.error("InterstitialAdImpl", "Resource download failed: " + url);
            // A failed image, video or end card download fails the load, with code 3000, and
            // stops listening.
            if (adData != null && (TextUtils.equals(url, adData.getImageUrl())
                    || TextUtils.equals(url, adData.videoUrl) || TextUtils.equals(url, adData.endCardUrl))) {
                // 图片下载失败，视为广告请求失败
                ThreadUtil.runOnMainThread(new LoadFailureNotifier(InterstitialAdImpl.this, new AdErrorInfo(AdErrorCode.ERROR_3000)));
                // After this removal, other pending downloads no longer reach this instance, so
                // one failure ends the load.
                resourceManager.removeListener(this);
                downloadCallback = null;
            }
        }

    }

}
