/*
 * Handles the responses to background refresh requests, which differ from the first load. No load
 * listener is told anything, and an empty result or an error is only logged. The first ad replaces
 * the shown one at once if its resource is cached. Otherwise it replaces it after
 * ResourceDownloadListener sees the download finish.
 */
package app.banner.impl;

import android.text.TextUtils;

import java.util.List;

import app.ad.AdResponseCallback;
import app.ad.model.AdData;
import app.error.AdErrorInfo;
import core.util.Logger;
import core.util.ThreadPools;

public class UpdateResponseListener implements AdResponseCallback {

    public final BannerAdImpl impl;

    public UpdateResponseListener(BannerAdImpl bannerImpl) {
        impl = bannerImpl;
    }

    @Override
    public void onSuccess(final List<AdData> responses) {
        ThreadPools.scheduledExecutor.submit(new Runnable() {

            @Override
            public void run() {
                List list = responses;
                // A null or empty list leaves the current banner in place.
                if (list != null && list.size() != 0) {
                    AdData ad = (AdData) responses.get(0);
                    String url = ad.getResourceUrl();
                    String cachedPath = impl.resourceManager.getCachedPath(url);
                    if (!TextUtils.isEmpty(cachedPath)) {
                        Logger.debugJoin("BannerAdImpl", "Resource is cached: ", url);
                        ad.localResourcePath = cachedPath;
                        impl.refreshAd(ad);
                    } else {
                        Logger.debugJoin("BannerAdImpl", "Start download resource: ", url);
                        // The callback is registered before the download starts, so it is already
                        // in place when the download completes.
                        impl.resourceManager.addDownloadCallback(new ResourceDownloadListener(impl, url, ad));
                        impl.resourceManager.download(url);
                    }
                } else {
                    Logger.debug("BannerAdImpl", "updateLoadAd no ad ");
                }
            }
        });
    }

    @Override
    public void onError(AdErrorInfo errorInfo) {
        // Errors during a refresh are logged only; the banner already on screen keeps showing.
        Logger.debugJoin("BannerAdImpl", "updateLoadAd error ", errorInfo.code, " code ", errorInfo.code);
    }
}
