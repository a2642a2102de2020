package app.ad.cache;

import app.ad.core.model.AdItem;
import app.ads.core.fn.Mapper;

import java.util.List;

// 辅助 AdConfigManager.getAdConfList 函数的 Optional 数据处理
// 函数作用，当从 Optional 中取到空列表时，将 null 包装为 Optional 对象继续取值
public final class AdListNullIfEmpty implements Mapper {
    public static final AdListNullIfEmpty INSTANCE = new AdListNullIfEmpty();

    @Override
    public final Object apply(Object o) {
        List<AdItem> list = (List<AdItem>) o;
        // Returning null makes the chain use its orElse fallback, the same as a missing value.
        return list.size() > 0 ? list : null;
    }
}
