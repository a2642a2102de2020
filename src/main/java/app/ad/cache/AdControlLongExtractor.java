/*
 * Converts an AdControlItem's string value to a Long for getLongConf.
 */
package app.ad.cache;

import app.ad.core.model.AdControlItem;
import app.ads.core.fn.Mapper;

// 辅助函数对象，AdConfigManager.getLongConf 的取值过程中使用
// 从 AdControlItem 中数据项的配置取值
public final class AdControlLongExtractor implements Mapper {
    public static final AdControlLongExtractor INSTANCE = new AdControlLongExtractor();

    @Override
    public final Object apply(Object o) {
        AdControlItem item = (AdControlItem) o;
        Long result = null;
        try {
            // Example: "30" gives 30. "abc" or a null value throws, the exception is caught, and
            // the null result makes getLongConf use its default.
            result = Long.valueOf(item.getValue());
        } catch (Throwable ignore) {
        }
        return result;
    }
}
