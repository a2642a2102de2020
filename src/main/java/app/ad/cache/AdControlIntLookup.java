/*
 * Maps a key to the Integer value of its ad control item through owner.getAdControl. A missing
 * item, or a value that Integer.valueOf rejects, gives null.
 */
package app.ad.cache;

import app.ad.core.model.AdControlItem;
import app.ads.core.fn.Mapper;

// 辅助函数对象
// 按 key 取 AdControlItem，并将其配置值转为 Integer
public final class AdControlIntLookup implements Mapper {
    public final AdConfigManager owner;

    public AdControlIntLookup(AdConfigManager owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object o) {
        String key = (String) o;
        Integer result = null;
        try {
            AdControlItem item = owner.getAdControl(key);
            if (item != null) {
                // Example: "5" gives 5, while "5.0" or "" throws NumberFormatException and the
                // result stays null.
                result = Integer.valueOf(item.getValue());
            }
        } catch (Throwable ignore) {
        }
        return result;
    }
}
