/*
 * Tracks the loading of one reward video ad's three resources and reports the result to the app's
 * load listener. RewardVideoResultTask sets the ready flag of each resource that is absent or
 * already cached, and calls startDownload for the rest. The inner listener sets a flag and stores
 * the cached path as each download finishes. notifyIfReady reports success once all three flags
 * are true. A failed download of one of the ad's URLs reports error 3000 instead. In both cases
 * the download listener is detached.
 */
package app.rewardvideo;

import android.content.Intent;
import android.text.TextUtils;

import adsdk.internal.core.runtime.impl.fetch.model.AdData;
import app.resource.cache.DefaultResources;
import app.resource.cache.ResourceRepository;
import core.util.Logger;
import core.util.ThreadUtil;
import app.error.AdErrorCode;
import app.error.AdErrorInfo;
import com.miui.zeus.mimo.sdk.RewardVideoAd;

import java.util.Objects;

public class RewardVideoController {
    public AdData currentAd;
    public ResourceDownloadListener downloadListener;
    public Intent intent;
    public RewardVideoAd.RewardVideoLoadListener loadListener;
    /**
     * Each flag turns true when its resource is absent, cached or downloaded, and notifyIfReady
     * needs all three.
     */
    public boolean primaryReady = false;
    public boolean secondaryReady = false;
    public boolean tertiaryReady = false;
    /**
     * Taken from a static field, so this repository is not owned by one controller; the listener
     * therefore checks each URL against the current ad's own URLs.
     */
    public ResourceRepository downloader = DefaultResources.repository;

    public class ResourceDownloadListener implements ResourceRepository.ResourceDownloadCallback {
        @Override
        public void onSuccess(String url) {
            Logger.debugJoin("RewardVideoAdImpl", "Resource download successful: ", url);
            if (RewardVideoController.this.currentAd != null) {
                // Matching order is primary, tertiary, secondary. If two resources share one URL,
                // only the first match gets its flag and path, and the other flag stays false.
                if (TextUtils.equals(url, RewardVideoController.this.currentAd.getPrimaryResourceUrl())) {
                    RewardVideoController.this.primaryReady = true;
                    RewardVideoController.this.currentAd.primaryResourcePath = RewardVideoController.this.downloader.getCachedFilePath(url);
                } else if (TextUtils.equals(url, RewardVideoController.this.currentAd.tertiaryResourceUrl)) {
                    RewardVideoController.this.tertiaryReady = true;
                    RewardVideoController.this.currentAd.tertiaryResourcePath = RewardVideoController.this.downloader.getCachedFilePath(url);
                } else if (TextUtils.equals(url, RewardVideoController.this.currentAd.secondaryResourceUrl)) {
                    RewardVideoController.this.secondaryReady = true;
                    RewardVideoController.this.currentAd.secondaryResourcePath = RewardVideoController.this.downloader.getCachedFilePath(url);
                }
            }
            // Runs on every success, so whichever of the downloads finishes last, in any order,
            // triggers the success notice.
            RewardVideoController.this.notifyIfReady();
        }

        @Override
        public void onFailed(String url) {
            Logger.error("RewardVideoAdImpl", "Resource download failed: " + url);
            // Failures for URLs that belong to none of the current ad's resources are only logged.
            if (RewardVideoController.this.currentAd != null && (TextUtils.equals(url, RewardVideoController.this.currentAd.getPrimaryResourceUrl()) || TextUtils.equals(url, RewardVideoController.this.currentAd.secondaryResourceUrl) || TextUtils.equals(url, RewardVideoController.this.currentAd.tertiaryResourceUrl))) {
                RewardVideoController controller = RewardVideoController.this;
                AdErrorInfo error = new AdErrorInfo(AdErrorCode.ERROR_3000);
                Objects.requireNonNull(controller);
                ThreadUtil.runOnMainThread(new NotifyLoadFailureTask(controller, error));
                // Detaching and clearing the listener lets the next startDownload register a fresh
                // one.
                RewardVideoController.this.downloader.removeListener(this);
                RewardVideoController.this.downloadListener = null;
            }
        }
    }

    /**
     * Static, so tasks and callbacks can report a failure for any controller. It logs the error,
     * then passes its code and message to onAdLoadFailed if a listener is set, on whatever thread
     * calls it.
     */
    public static void notifyLoadFailed(RewardVideoController controller, AdErrorInfo error) {
        Objects.requireNonNull(controller);
        Logger.error("RewardVideoAdImpl", "notifyLoadFailed error.code=" + error.code + ",error.msg=" + error.message);
        RewardVideoAd.RewardVideoLoadListener listener = controller.loadListener;
        if (listener != null) {
            listener.onAdLoadFailed(error.code, error.message);
        }
    }

    /**
     * Called after each finished download and once at the end of RewardVideoResultTask. When every
     * resource was absent or cached, that final call alone reports success, with no download at
     * all.
     */
    public final void notifyIfReady() {
        if (this.primaryReady && this.secondaryReady && this.tertiaryReady) {
            ThreadUtil.runOnMainThread(new NotifyLoadSuccessTask(this));
            this.downloader.removeListener(this.downloadListener);
            this.downloadListener = null;
        }
    }

    public final void startDownload(String url) {
        // The listener is created on the first download only, so one listener serves every
        // resource of the load.
        if (this.downloadListener == null) {
            ResourceDownloadListener resourceDownloadListener = new ResourceDownloadListener();
            this.downloadListener = resourceDownloadListener;
            this.downloader.addListener(resourceDownloadListener);
        }
        // The download starts after the listener is added, so its completion cannot be missed.
        this.downloader.startDownload(url);
    }
}
