package app.ads.selection;

import java.util.List;

import app.ads.BaseAd;
import app.ads.core.ValuePredicate;

/**
 * Passes ready ads; a null or empty type list accepts any type.
 */
public final class AdTypeFilter implements ValuePredicate {
    public final List adTypes;

    public AdTypeFilter(List list) {
        this.adTypes = list;
    }

    @Override
    public final boolean test(Object obj) {
        List list = this.adTypes;
        BaseAd baseAd = (BaseAd) obj;
        return baseAd.isReady() && (list == null || list.size() == 0 || list.contains(baseAd.getAdType()));
    }
}
