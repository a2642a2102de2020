/*
 * Returns the first ad of a list, or null for an empty list, which onFeedAdLoaded treats as no ad.
 */
package app.ad.feed;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import app.ads.core.fn.Mapper;

import java.util.List;

public final class FirstFeedAdMapper implements Mapper<List<MMFeedAd>, MMFeedAd> {
    public static final FirstFeedAdMapper INSTANCE = new FirstFeedAdMapper();

    @Override
    public final MMFeedAd apply(List<MMFeedAd> list) {
        if (list.size() <= 0) {
            return null;
        }
        return list.get(0);
    }
}
