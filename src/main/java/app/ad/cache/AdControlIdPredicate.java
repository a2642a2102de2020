/*
 * Matches an AdControlItem whose code equals the stored key; a null code never matches.
 */
package app.ad.cache;

import app.ad.core.model.AdControlItem;
import app.ads.core.ValuePredicate;

// 辅助函数对象，在 List<AdControlItem> 中按照 key 取值时使用
public final class AdControlIdPredicate implements ValuePredicate {

    public final String adId;

    public AdControlIdPredicate(String key) {
        this.adId = key;
    }

    @Override
    public final boolean test(Object o) {
        AdControlItem item = (AdControlItem) o;
        // When getAdControl builds this predicate, adId is non-empty, because that method returns
        // early for an empty key.
        return adId.equals(item.getCode());
    }
}
