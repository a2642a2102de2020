/*
 * First load when the adapter has no SDK banner: createBannerAd builds one, then load runs with
 * the new config and listener.
 */
package app.ad.banner;

public final class BannerLoadTask {
    public final BannerAdapter banner;

    public BannerLoadTask(BannerAdapter banner) {
        this.banner = banner;
    }

    public final void loadBanner() {
        BannerAdapter owner = banner;
        owner.createBannerAd();
        owner.platformAd.get().load(owner.config, owner.platformListener.get());
    }
}
