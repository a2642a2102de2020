/*
 * Turns each ConfWeightItem into an AdSize and appends it to the list the caller supplied.
 */
package app.ad.cache;

import app.ad.core.AdSize;
import app.ads.core.ValueConsumer;

import java.util.List;

// 辅助函数对象
// 将 ConfWeightItem 的类型和权重字段读取出来，包装为 AdSize 对象，并添加到结果中
public final class ConfItemCollector implements ValueConsumer {

    public final List<AdSize> items;

    public ConfItemCollector(List<AdSize> items) {
        this.items = items;
    }

    @Override
    public final void accept(Object o) {
        AdConfigManager.ConfWeightItem item = (AdConfigManager.ConfWeightItem) o;
        // The type goes into width and the weight into height; AdSizeWeightMapper and
        // ConfTypeExtractor read them back from those slots.
        items.add(new AdSize(AdConfigManager.ConfWeightItem.getType(item), AdConfigManager.ConfWeightItem.getWeight(item)));
    }
}
