/*
 * Picks one view at random. nextInt(size) gives an index from 0 to size minus 1, so three views
 * give 0, 1 or 2; an empty list gives null.
 */
package app.ad.feed;

import android.view.View;

import java.util.List;

import app.ads.core.RandomUtils;
import app.ads.core.fn.Mapper;

public final class RandomViewPicker implements Mapper<List<View>, View> {
    public static final RandomViewPicker INSTANCE = new RandomViewPicker();

    @Override
    public final View apply(List<View> list) {
        if (list.size() <= 0) {
            return null;
        }
        return list.get(RandomUtils.RANDOM.nextInt(list.size()));
    }
}
