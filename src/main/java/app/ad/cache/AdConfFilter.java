/*
 * Narrows an ad config list to one ad type for AdConfigManager.getAdConfs, testing each item with
 * AdConfTypePredicate.
 */
package app.ad.cache;

import app.ads.AdType;
import app.ad.core.model.AdItem;
import app.ads.core.fn.Mapper;
import f.c.d.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

// 辅助函数对象，在 AdConfigManager.getAdConfs 的 Optional 数据取值其中
// 数据集合中取指定广告类型的数据
public final class AdConfFilter implements Mapper {

    public final AdType type;

    public AdConfFilter(AdType type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object o) {
        List<AdItem> items = (List<AdItem>) o;
        // Filtering a new ArrayList leaves the source list unchanged, which matters because that
        // source may be the asset config's own list.
        List<AdItem> list = new ArrayList<>(items);
        DialogUtils.filter(list, new AdConfTypePredicate(type));
        return list;
    }
}
