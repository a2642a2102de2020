/*
 * Returns AdSize.width, which holds the ConfWeightItem type, so selectByWeight yields the chosen
 * type.
 */
package app.ad.cache;

import app.ad.core.AdSize;
import app.ads.core.fn.Mapper;

// 辅助 AdSelector 的选中项真实值提取
// 取 AdSize 中的宽度字段
public final class ConfTypeExtractor implements Mapper {
    public static final ConfTypeExtractor INSTANCE = new ConfTypeExtractor();

    @Override
    public final Object apply(Object o) {
        AdSize size = (AdSize) o;
        return size.width;
    }
}
