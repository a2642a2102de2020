/*
 * Reports a successful banner load to the banner's load listener when run.
 */
package app.banner.impl;

public class LoadSuccessTask implements Runnable {

    public final BannerAdImpl impl;

    public LoadSuccessTask(BannerAdImpl bannerImpl) {
        impl = bannerImpl;
    }

    @Override
    public void run() {
        impl.loadListener.onBannerAdLoadSuccess();
    }
}
