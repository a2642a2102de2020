/*
 * Defers a banner load error so handleLoadError can run later as a Runnable, on whatever thread
 * runs it.
 */
package app.banner.impl;

import app.error.AdErrorInfo;

public class ErrorNotifyTask implements Runnable {

    public final BannerAdImpl impl;

    public final AdErrorInfo error;

    public ErrorNotifyTask(BannerAdImpl bannerImpl, AdErrorInfo adError) {
        impl = bannerImpl;
        error = adError;
    }

    @Override
    public void run() {
        BannerAdImpl.handleLoadError(impl, error);
    }
}
