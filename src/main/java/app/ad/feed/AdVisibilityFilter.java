package app.ad.feed;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import app.ads.core.fn.Mapper;

/**
 * Passes the feed ad on while its data is still usable; an expired one maps to null.
 */
public final class AdVisibilityFilter implements Mapper<MMFeedAd, MMFeedAd> {
    public final FeedAdController.FeedAdWrapper holder;

    public AdVisibilityFilter(FeedAdController.FeedAdWrapper holder) {
        this.holder = holder;
    }

    @Override
    public final MMFeedAd apply(MMFeedAd feedAd) {
        // Expiry is decided by the holder alone; the given ad is not inspected, and a null ad
        // stays null.
        return this.holder.isExpired() ? null : feedAd;
    }
}
