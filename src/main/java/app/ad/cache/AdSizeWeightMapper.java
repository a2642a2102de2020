/*
 * Supplies the weight for WeightedSelector from AdSize.height, which is where ConfItemCollector
 * stores each item's weight.
 */
package app.ad.cache;

import app.ad.core.AdSize;
import app.ads.selection.AdSelector;
import app.ads.selection.Weight;

// 辅助 AdSelector，返回 AdSize 的权重值
public final class AdSizeWeightMapper implements AdSelector.WeightMapper {
    public static final AdSizeWeightMapper INSTANCE = new AdSizeWeightMapper();

    @Override
    public final Weight weightOf(Object o) {
        AdSize size = (AdSize) o;
        return new Weight(size.height);
    }
}
