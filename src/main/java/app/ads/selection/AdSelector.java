/*
 * Contract for choosing one ad from a map of ads to weights, plus a mapper that turns an item into
 * its Weight.
 */
package app.ads.selection;

import java.util.Map;

import app.ads.AdType;
import app.ads.BaseAd;

public interface AdSelector<T extends BaseAd, Listener extends AdSelector.SelectorListener> {
    interface WeightMapper<D> {
        Weight weightOf(D obj);
    }

    public interface SelectorListener {
    }

    T selectAd(Map<T, Weight> poolSet, AdType adType);
}
