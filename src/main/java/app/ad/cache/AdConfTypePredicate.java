/*
 * Accepts an AdItem when its ad type string equals the type's label and the item has a non-empty
 * item id.
 */
package app.ad.cache;

import android.text.TextUtils;

import app.ads.AdType;
import app.ad.core.model.AdItem;
import app.ads.core.ValuePredicate;

// 辅助函数对象，在 List<AdItem> 中按照广告类型取值时使用
public final class AdConfTypePredicate implements ValuePredicate {

    public final AdType type;

    public AdConfTypePredicate(AdType type) {
        this.type = type;
    }

    @Override
    public final boolean test(Object o) {
        AdItem adItem = (AdItem) o;
        // Items with a null or empty item id are rejected even when the type matches; a null ad
        // type simply fails the equals check.
        return type.label.equals(adItem.getAdType()) && !TextUtils.isEmpty(adItem.getItemId());
    }
}
