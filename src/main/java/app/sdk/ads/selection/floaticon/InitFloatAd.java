/*
 * Turns one ad config item into a float view for an activity and adds it to that activity's pool
 * with the item's weight; items whose type label is unknown are skipped.
 */
package app.sdk.ads.selection.floaticon;

import android.app.Activity;

import app.ads.AdStyle;
import app.ads.AdType;
import app.ads.FloatIconView;
import app.ad.cache.AdFactoryRegistry;
import app.ad.core.model.AdItem;
import app.ads.core.ExtraBundle;
import app.ads.core.ValueConsumer;

/**
 * 实现 所设置 FloatView 的初始化加载
 */
public final class InitFloatAd implements ValueConsumer {
    private final Activity activity;

    public InitFloatAd(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        AdItem item = (AdItem) o;
        AdType type = AdType.fromLabel(item.getAdType(), null);
        if (null != type) {
            // An unknown style code falls back to MULTI_STYLE instead of skipping the item.
            AdStyle adstyle = AdStyle.fromCode(item.getAdStyle(), AdStyle.MULTI_STYLE);
            // The extras carry the placement id, type and style that the FloatIconView constructor
            // receives.
            ExtraBundle extras = new ExtraBundle();
            String placementId = item.getItemId();
            extras.values.put("ad_placement_id", placementId);
            extras.values.put("adType", type);
            extras.values.put("adStyle", adstyle);
            int ordinal = type.ordinal();
            // Only the types at ordinals 11 and 15 produce a float view, so reordering AdType
            // changes which items qualify.
            if (ordinal == 11 || ordinal == 15) {
                FloatIconView view = new FloatIconView(activity, extras);
                FloatController controller = AdFactoryRegistry.getFloatController();
                int weight = item.getWeight();
                // 已屏蔽浮窗的 Activity 不再添加
                if (!controller.blockedActivities.contains(activity.getClass())) {
                    controller.addAd(activity, view, weight);
                } else {
                    activity.getClass().getName();
                }
            }
        }
    }
}
