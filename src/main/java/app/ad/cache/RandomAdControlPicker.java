/*
 * Returns one entry from the list AdControlFinder has already filtered, chosen by
 * DialogUtils.randomItem. When several items share a code, successive getAdControl calls may get
 * different ones.
 */
package app.ad.cache;

import app.ad.core.model.AdControlItem;
import app.ads.core.fn.Mapper;
import f.c.d.dialog.DialogUtils;

import java.util.List;

// 辅助函数对象，在 AdConfigManager.getAdControl 提取单个的 AdControlItem 对象时使用
// 从提供的 List<AdControlItem> 集合数据中取出一个数据并返回
public final class RandomAdControlPicker implements Mapper {

    public final String key;

    public RandomAdControlPicker(String key) {
        this.key = key;
    }

    @Override
    public final Object apply(Object o) {
        List<AdControlItem> list = (List<AdControlItem>) o;
        return DialogUtils.randomItem(list);
    }
}
