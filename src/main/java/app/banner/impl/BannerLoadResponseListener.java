package app.banner.impl;

import java.util.List;

import app.ad.AdResponseCallback;
import app.ad.model.AdData;
import app.error.AdErrorInfo;
import core.util.ThreadPools;

/**
 * Bridges ad-request callbacks into the banner load flow.
 */
public class BannerLoadResponseListener implements AdResponseCallback {

    public final BannerAdImpl bannerImpl;

    public BannerLoadResponseListener(BannerAdImpl impl) {
        bannerImpl = impl;
    }

    @Override
    public void onSuccess(List<AdData> ads) {
        // Processing the ads is moved onto the scheduled executor instead of running on the
        // callback thread.
        ThreadPools.scheduledExecutor.submit(new AdResponseTask(bannerImpl, ads));
    }

    @Override
    public void onError(AdErrorInfo errorInfo) {
        // Errors skip the executor and are handled at once.
        BannerAdImpl.handleLoadError(bannerImpl, errorInfo);
    }
}
