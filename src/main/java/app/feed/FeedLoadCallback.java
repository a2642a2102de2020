/*
 * Handles an ad response. An empty list is reported as no fill. Otherwise the first ad is kept and
 * request success is reported. The image and the video are each either marked cached from the
 * repository or sent for download, and then the cached gate is checked. Request errors go to
 * notifyLoadFailed.
 */
package app.feed;

import android.text.TextUtils;

import app.error.AdErrorInfo;
import app.data.AdData;
import core.util.Logger;
import dispatch.AdResponseCallback;

import java.util.List;

public class FeedLoadCallback implements AdResponseCallback {

    public final FeedAdImpl feedAdImpl;

    public FeedLoadCallback(FeedAdImpl feedAdImpl) {
        this.feedAdImpl = feedAdImpl;
    }

    @Override
    public void onSuccess(List<AdData> ads) {
        // No ad is stored in this case, and none of the cache flags change.
        if (ads.size() == 0) {
            if (feedAdImpl.loadListener != null) {
                feedAdImpl.loadListener.onAdLoadFailed(FeedAdImpl.ERROR_CODE_NO_AD_FILL,
                        FeedAdImpl.ERROR_MESSAGE_NO_AD_FILL);
            }
        } else {
            Logger.debug("FeedAdImpl", "onLoad() onSuccess()");
            // Only the first ad is used; any further ads in the list are ignored.
            feedAdImpl.ad = ads.get(0);

            if (feedAdImpl.loadListener != null) {
                feedAdImpl.loadListener.onAdRequestSuccess();
            }

            String url;
            String cachedPath;

            url = feedAdImpl.ad.getImageUrl();
            if (!TextUtils.isEmpty(url)) {
                cachedPath = feedAdImpl.downloader.getCachedFilePath(url);
                // An empty cached path means the file is not in the repository. The flag is then
                // left false until DownloadCallback.onSuccess sets it.
                if (TextUtils.isEmpty(cachedPath)) {
                    Logger.debugJoin("FeedAdImpl", "Start download resource: ", url);
                    feedAdImpl.downloadResource(url);
                } else {
                    Logger.debugJoin("FeedAdImpl", "Resource is cached: ", url);
                    feedAdImpl.ad.cachedImagePath = cachedPath;
                    feedAdImpl.imageCached = true;
                }
            } else {
                // An ad without an image URL counts as cached, so the gate does not wait for an
                // image; ads without video are handled the same way below.
                feedAdImpl.imageCached = true;
            }

            if (feedAdImpl.ad.hasVideo()) {
                url = feedAdImpl.ad.videoUrl;
                cachedPath = feedAdImpl.downloader.getCachedFilePath(url);
                if (TextUtils.isEmpty(cachedPath)) {
                    Logger.debugJoin("FeedAdImpl", "Start download resource: ", url);
                    feedAdImpl.downloadResource(url);
                } else {
                    Logger.debugJoin("FeedAdImpl", "Resource is cached: ", url);
                    feedAdImpl.ad.cachedVideoPath = cachedPath;
                    feedAdImpl.videoCached = true;
                }
            } else {
                feedAdImpl.videoCached = true;
            }

            // Example: image already cached, video downloading. imageCached is true and
            // videoCached is false, so nothing is posted until the video download succeeds and the
            // gate runs again. If both are already cached, FeedCachedTask is posted now.
            feedAdImpl.onResourcesCached();
        }
    }

    @Override
    public void onError(AdErrorInfo error) {
        Logger.error("FeedAdImpl", "loadAndShow onFailure errorCode=" + error.code);
        FeedAdImpl.notifyLoadFailed(feedAdImpl, error);
    }
}
