/*
 * Waits for one resource URL during a banner refresh. Once that resource is downloaded, the banner
 * is refreshed with the stored ad. A failed download is only logged, so the banner already shown
 * stays as it is.
 */
package app.banner.impl;

import android.text.TextUtils;

import app.ad.model.AdData;
import app.ad.resource.ResourceManager;
import core.util.Logger;

public class ResourceDownloadListener implements ResourceManager.ResourceDownloadCallback {

    public final BannerAdImpl impl;

    public final String url;

    public final AdData resource;

    public ResourceDownloadListener(BannerAdImpl bannerImpl, String url, AdData ad) {
        impl = bannerImpl;
        this.url = url;
        resource = ad;
    }

    @Override
    public void onResourceDownloaded(String downloadedUrl) {
        // The callback can fire for other downloads on the same manager, so only a matching URL
        // triggers the refresh.
        if (TextUtils.equals(url, downloadedUrl)) {
            impl.refreshAd(resource);
        }
    }

    @Override
    public void onResourceDownloadFailed(String failedUrl) {
        Logger.debugJoin("BannerAdImpl", "handleUpdateResource onResourceDownloadFailed ", failedUrl);
    }
}
