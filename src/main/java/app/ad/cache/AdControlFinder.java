/*
 * Keeps the AdControlItem entries whose code equals the key, using AdControlIdPredicate, so
 * getAdControl can then pick one of them.
 */
package app.ad.cache;

import app.ad.core.model.AdControlItem;
import app.ads.core.fn.Mapper;
import f.c.d.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

// 辅助函数对象，从 List<AdControlItem> 数据集中筛选找到指定 key 的 AdControlItem 数据
public final class AdControlFinder implements Mapper {

    public final String key;

    public AdControlFinder(String key) {
        this.key = key;
    }

    @Override
    public final Object apply(Object o) {
        List<AdControlItem> items = (List<AdControlItem>) o;
        // Filtering a copy leaves the cached or asset list unchanged.
        List<AdControlItem> list = new ArrayList<>(items);
        DialogUtils.filter(list, new AdControlIdPredicate(key));
        return list;
    }
}
