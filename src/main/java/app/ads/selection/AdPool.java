/*
 * Keeps one weighted ad bucket per Activity and picks ads from it. getPool creates a bucket
 * lazily, so every other method works on a bucket even for an activity seen for the first time.
 * addAd stores each ad with its weight and adds that weight to the bucket's total; getAds and
 * selectAd then look only at ready ads of the wanted types, and selectAd hands the weighted draw
 * to WeightedSelector.
 */
package app.ads.selection;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.ads.AdType;
import app.ads.BaseAd;
import app.ads.core.ExtraBundle;
import f.c.d.dialog.DialogUtils;

public abstract class AdPool<T extends BaseAd, L extends AdSelector.SelectorListener, Param extends AdPool.PoolConfig> implements AdSelector<T, L> {
    /**
     * Buckets stay in this map for the pool's life; clearAds empties a bucket's ads but leaves the
     * bucket in place.
     */
    public final Map<Activity, PoolBucket<T, L, Param>> activityPools = new ConcurrentHashMap<>();

    /**
     * 按权重把广告加入该 Activity 的广告池，placementId 与类型都相同的不重复加入。
     *
     * @param ad     已加载的 Ad对象。
     * @param weight 权重
     */
    public void addAd(Activity activity, T ad, int weight) {
        // TextUtils.isEmpty also covers null, so every pooled ad has a non-null id and the equals
        // calls below and in PlacementIdMatcher cannot run on null.
        if (TextUtils.isEmpty(ad.getPlacementId())) {
            return;
        }

        // Zero or negative weights are rejected, so every stored weight is positive and each draw
        // range in WeightedSelector is non-empty.
        if (weight <= 0) {
            ad.getPlacementId();
            return;
        }

        PoolBucket<T, L, Param> poolBucket = this.getPool(activity);
        Collection<T> values = poolBucket.ads.keySet();
        Objects.requireNonNull(values, "");
        boolean duplicate = false;
        // An ad counts as a duplicate only if both placementId and ad type match; the same id with
        // a different type is stored as a separate entry.
        for (BaseAd baseAd : values) {
            boolean placementIdMatch = baseAd.getPlacementId().equals(ad.getPlacementId());
            boolean sameAdType = baseAd.getAdType() == ad.getAdType();
            if (placementIdMatch && sameAdType) {
                duplicate = true;
                break;
            }
        }

        if (!duplicate) {
            Weight w = new Weight();
            w.weight = weight;
            poolBucket.ads.put(ad, w);
            poolBucket.weight.weight += weight;
            "addAd = ".concat(ad.getPlacementId()).concat("\tweight = ").concat(String.valueOf(weight)).concat("\tadType = ").concat(String.valueOf(ad.getAdType()));
        } else {
            "Add repeatedly, reject !! Because placementId and AdType are consistent with the cached advertising material , placementId = ".concat(ad.getPlacementId()).concat("\tadType = ").concat(String.valueOf(ad.getAdType()));
        }

    }

    public boolean hasAds(Activity activity) {
        // An empty type list makes AdTypeFilter ignore ad type, leaving only its isReady check.
        return this.getAds(activity, Collections.emptyList()).size() > 0;
    }

    public void setAutoLoad(Activity activity, boolean autoLoad) {
        this.getPool(activity).config.values.put("auto_load", autoLoad);
    }

    public void clearAds(Activity activity) {
        Map<T, Weight> ads = this.getPool(activity).ads;
        // Each ad is destroyed before the map is cleared; the bucket's listeners and config stay.
        DialogUtils.forEachItem(ads.keySet(), BaseAd::destroy);
        ads.clear();
    }

    public Set<T> getAds(Activity activity, List<AdType> adType) {
        // Copies the keys, so the filtering below never changes the pool map itself.
        Set<T> ads = new HashSet<>(this.getPool(activity).ads.keySet());
        DialogUtils.filter(ads, new AdTypeFilter(adType));
        return ads;
    }

    /**
     * synchronized so two threads asking for a new activity at once get the same bucket instead of
     * one replacing the other's.
     */
    public synchronized PoolBucket<T, L, Param> getPool(Activity activity) {
        PoolBucket<T, L, Param> pool = this.activityPools.get(activity);
        if(pool == null) {
            pool = new PoolBucket<>(new ConcurrentHashMap<>(), new Weight(), this.createParam(activity));
            this.activityPools.put(activity, pool);
        }
        return pool;
    }

    public boolean isAutoLoad(Activity activity) {
        // False until setAutoLoad has stored a value for this activity.
        return this.getPool(activity).config.getOrDefault("auto_load", Boolean.FALSE).booleanValue();
    }

    public void addListener(Activity activity,  L selectorListener) {
        PoolBucket<T, L, Param> poolBucket = this.getPool(activity);
        List<L> list = poolBucket.listeners;

        if (!list.contains(selectorListener)) {
            list.add(selectorListener);
        }

    }

    public abstract Param createParam(Activity activity);

    @Override
    public T selectAd(Map<T, Weight> poolSet, AdType adType) {
        return (T) WeightedSelector.selectAd(this, poolSet, adType);
    }

    public interface PoolConfig {
    }

    public static class PoolBucket<T extends BaseAd, L extends AdSelector.SelectorListener,Param extends AdPool.PoolConfig> {
        public final Map<T, Weight> ads;
        /**
         * Running sum of the weights passed to addAd for this bucket.
         */
        public final Weight weight;
        public ExtraBundle config = new ExtraBundle();
        public final List<L> listeners = new ArrayList<>();
        public final Param param;

        public PoolBucket(Map<T,Weight> ads, Weight weight, Param param) {
            this.ads = ads;
            this.weight = weight;
            this.param = param;
        }
    }
}
