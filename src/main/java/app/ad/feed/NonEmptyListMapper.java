/*
 * Turns an empty view list into null and returns any other list itself, so an empty list acts like
 * an absent one.
 */
package app.ad.feed;

import android.view.View;

import java.util.List;

import app.ads.core.fn.Mapper;

public final class NonEmptyListMapper implements Mapper<List<View>, List<View>> {
    public static final NonEmptyListMapper INSTANCE = new NonEmptyListMapper();

    @Override
    public final List<View> apply(List<View> list) {
        if (list.size() <= 0) {
            return null;
        }
        return list;
    }
}
