package app.ad.cache;

import app.ad.core.model.AdControlItem;
import app.ads.core.fn.Mapper;

import java.util.List;

// 辅助 AdConfigManager.getAdControl 函数的 Optional 数据处理
// 函数作用，当从 Optional 中取到空列表时，将 null 包装为 Optional 对象继续取值
public final class ConfListNullIfEmpty implements Mapper {
    public static final ConfListNullIfEmpty INSTANCE = new ConfListNullIfEmpty();

    @Override
    public final Object apply(Object o) {
        List<AdControlItem> list = (List<AdControlItem>) o;
        // An empty list becomes null, so getAdControl falls back to the asset items.
        return list.size() > 0 ? list : null;
    }
}
