package app.ad.feed;

import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import app.ads.core.Optional;
import app.ads.core.fn.Mapper;

/**
 * Gives the URL of the feed ad's first image, or null when it has none.
 */
public final class FeedAdImageUrlMapper implements Mapper<MMFeedAd, String> {
    public static final FeedAdImageUrlMapper INSTANCE = new FeedAdImageUrlMapper();

    @Override
    public final String apply(MMFeedAd feedAd) {
        MMAdImage image = Optional.of(feedAd.getImageList()).map(FirstImageMapper.INSTANCE).value;
        // Null when no first image is found; otherwise the image's URL as the ad gives it, so
        // callers must accept null.
        return image != null ? image.getUrl() : null;
    }
}
