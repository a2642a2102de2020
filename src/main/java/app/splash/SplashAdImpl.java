/*
 * Takes the ad list from SplashLoadListener, makes sure the first ad's creative is a local file,
 * then reports onAdLoaded and hands the ad to SplashAdUIController for display. A cached file is
 * used at once. Otherwise a ResourceCallback is registered with the repository before the download
 * starts, and it either shows the ad or reports error 3000. container and listener are public
 * fields that must be set before a load result arrives, because every path reads them.
 */
package app.splash;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.ads.sdk.internal.core.dispatch.model.AdData;
import app.resource.cache.DefaultResources;
import app.resource.cache.ResourceRepository;
import core.util.Logger;
import app.error.AdErrorInfo;

import com.miui.zeus.mimo.sdk.SplashAd;

import java.util.List;

public class SplashAdImpl {
    private static final String TAG = "SplashAdImpl";

    public SplashAdUIController uiController = new SplashAdUIController();

    public ViewGroup container;
    public SplashAd.SplashAdListener listener;

    /**
     * Defaults to the shared splash repository, and both the cache lookup and the download go
     * through it.
     */
    public ResourceRepository resourceLoader = DefaultResources.splashRepository;

    public class ResourceCallback implements ResourceRepository.ResourceDownloadCallback {

        public AdData resource;

        public ResourceCallback(AdData resource) {
            this.resource = resource;
        }

        @Override
        public void onSuccess(String uri) {
            Logger.debugJoin(TAG, "Resource download successful: ", uri);
            // The repository can report other URLs to this listener, so only a URL equal to this
            // ad's is acted on. Any other URL is ignored and the callback stays registered.
            if (resource != null && TextUtils.equals(uri, resource.getUrl())) {
                resource.localPath = resourceLoader.getCachedFilePath(uri);
                showAd(resource);
                // Unregistered after handling so that a later report for the same URL does not
                // show the ad again.
                resourceLoader.removeListener(this);
            }
        }

        @Override
        public void onFailed(String uri) {
            Logger.error(TAG, "Resource download failed: " + uri);
            if (resource != null && TextUtils.equals(uri, resource.getUrl())) {
                Logger.error(TAG, "notifyLoadFailed error.code=3000,error.msg=\u4e0b\u8f7d\u7d20\u6750\u5931\u8d25");
                if (listener != null) {
                    listener.onAdLoadFailed(3000, "\u4e0b\u8f7d\u7d20\u6750\u5931\u8d25");
                }
                resourceLoader.removeListener(this);
            }
        }
    }

    public SplashAdImpl() {
    }

    void onLoadSuccess(List<AdData> ads) {
        // An empty list means the request succeeded with no fill, and it is reported as error
        // 2001.
        if (ads.size() == 0) {
            Logger.error(TAG, "notifyLoadFailed error.code=2001,error.msg=\u5e7f\u544a\u8bf7\u6c42\u6210\u529f\uff0c\u65e0\u5e7f\u544a\u586b\u5145");
            if (listener != null) {
                listener.onAdLoadFailed(2001, "\u5e7f\u544a\u8bf7\u6c42\u6210\u529f\uff0c\u65e0\u5e7f\u544a\u586b\u5145");
            }
        } else {
            // Only the first ad is used, and any further entries are ignored.
            AdData ad = ads.get(0);
            String url = ad.getUrl();
            String cachedPath = resourceLoader.getCachedFilePath(url);
            if (!TextUtils.isEmpty(cachedPath)) {
                Logger.debugJoin(TAG, "Resource is cached: ", url);
                ad.localPath = cachedPath;
                showAd(ad);
            } else {
                Logger.debugJoin(TAG, "Start download resource: ", url);
                ResourceCallback callback = new ResourceCallback(ad);
                resourceLoader.addListener(callback);
                resourceLoader.download(url);
            }
        }
    }

    public final void showAd(AdData adData) {
        if (listener != null) {
            listener.onAdLoaded();
        }
        uiController.showAd(container, adData, listener);
    }

    public final void notifyLoadFailed(AdErrorInfo error) {
        Logger.error(TAG, "notifyLoadFailed error.code=" + error.code + ",error.msg=" + error.message);
        if (listener != null) {
            listener.onAdLoadFailed(error.code, error.message);
        }
    }
}
