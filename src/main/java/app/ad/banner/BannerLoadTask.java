package app.ad.banner;

public final class BannerLoadTask {
    public final BannerAd2 banner;

    public BannerLoadTask(BannerAd2 banner) {
        this.banner = banner;
    }

    /**
     * A fresh MMAdBanner, config and listener are built first, so the load always runs on the new
     * instances.
     */
    public final void loadBanner() {
        BannerAd2 owner = banner;
        owner.createBannerAd();
        owner.platformAd.get().load(owner.config, owner.platformListener.get());
    }
}
