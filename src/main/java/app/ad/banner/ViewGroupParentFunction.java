/*
 * Maps a ViewParent to itself when it is a ViewGroup and to null otherwise; createBannerAd uses it
 * before calling removeView.
 */
package app.ad.banner;

import android.view.ViewGroup;
import android.view.ViewParent;

import app.ads.core.fn.Mapper;

public final class ViewGroupParentFunction implements Mapper {
    public static final ViewGroupParentFunction INSTANCE = new ViewGroupParentFunction();

    @Override
    public final Object apply(Object value) {
        ViewParent viewParent = (ViewParent) value;
        return (viewParent instanceof ViewGroup) ? viewParent : null;
    }
}
