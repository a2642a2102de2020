/*
 * Returns a fresh Weight copied from a map entry's value, so the ranges pickWeighted writes never
 * touch the pool's stored Weight.
 */
package app.ads.selection;

import java.util.Map;

public final class EntryWeightMapper implements AdSelector.WeightMapper {
    public static final EntryWeightMapper INSTANCE = new EntryWeightMapper();

    @Override
    public final Weight weightOf(Object obj) {
        Weight weight = (Weight) ((Map.Entry) obj).getValue();
        return new Weight(weight.weight);
    }
}
