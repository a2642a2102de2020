/*
 * Predicate true for a ready ad whose type is in the list; a null or empty list accepts any type,
 * so only readiness counts.
 */
package app.ads.selection;

import java.util.List;

import app.ads.BaseAd;
import app.ads.core.ValuePredicate;

public final class AdTypeFilter implements ValuePredicate {
    public final List adTypes;

    public AdTypeFilter(List adTypes) {
        this.adTypes = adTypes;
    }

    @Override
    public final boolean test(Object obj) {
        BaseAd baseAd = (BaseAd) obj;
        return baseAd.isReady() && (adTypes == null || adTypes.size() == 0 || adTypes.contains(baseAd.getAdType()));
    }
}
