/*
 * Draws one ad at random, with a chance proportional to its weight. selectAd copies the pool map,
 * drops ads that are not ready or not of the requested type, and passes the rest to pickWeighted.
 */
package app.ads.selection;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.ads.AdType;
import app.ads.BaseAd;
import app.ads.core.Optional;
import app.ads.core.RandomUtils;
import f.c.d.dialog.DialogUtils;

public final class WeightedSelector {

    public static BaseAd selectAd(AdSelector selector, Map map, AdType adType) {
        // Works on a copy, so the removals below never alter the pool's own map.
        ConcurrentHashMap ads = new ConcurrentHashMap(map);
        //重新匹配。
        Iterator keys = ads.keySet().iterator();
        while (keys.hasNext()) {
            Object key = keys.next();
            Weight weight = (Weight) ads.get(key);
            BaseAd ad = (BaseAd) key;
            boolean ready = ad.isReady();
            // A null adType keeps ready ads of any type.
            if (!(ready && (adType == null || adType == ad.getAdType()))) {
                keys.remove();
                ads.remove(key);
            }
        }
        Optional<Map.Entry> entry = Optional.of((Map.Entry) WeightedSelector.pickWeighted(ads.entrySet(), EntryWeightMapper.INSTANCE));
        return (BaseAd) entry.map(Map.Entry::getKey).orElse(null);
    }

    /**
     * Lays the items' weights end to end as half-open ranges and returns the item whose range
     * holds a draw from 0 up to the total; for example, weights 3 and 1 give ranges 0 to 3 and 3
     * to 4, so a draw of 2 picks the first item and a draw of 3 the second. An empty collection
     * returns null.
     */
    public static <D, E extends Collection<D>> D pickWeighted(E collection, AdSelector.WeightMapper<D> weightMapper) {
        if (collection.size() <= 0) {
            return null;
        }
        AtomicInteger total = new AtomicInteger();
        Map itemWeights = new HashMap();
        Objects.requireNonNull(collection, "");

        for (Object obj : collection) {
            Weight itemWeight = weightMapper.weightOf((D) obj);
            itemWeight.start = total.get();
            itemWeight.end = total.addAndGet(itemWeight.weight);
            itemWeights.put(obj, itemWeight);
        }
        int draw = RandomUtils.RANDOM.nextInt(total.get());
        for (Map.Entry entry : (Set<Map.Entry>) itemWeights.entrySet()) {
            Weight weightValue = (Weight) entry.getValue();
            if (draw >= weightValue.start && draw < weightValue.end) {
                return (D) entry.getKey();
            }
        }
        return DialogUtils.randomItem(collection);
    }
}
