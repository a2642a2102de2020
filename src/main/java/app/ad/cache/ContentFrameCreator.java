/*
 * Adds a new full-size FrameLayout to the activity's content ViewGroup and records it in the
 * registry's activityLayouts.
 */
package app.ad.cache;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ads.core.fn.Mapper;

// 辅助函数对象，在 AdFactoryRegistry.getContentLayout 中使用
// 用以生成新的 FrameLayout 布局作为子视图
// 参数为当前页面的根布局
public final class ContentFrameCreator implements Mapper {

    public final AdFactoryRegistry registry;

    public final Activity activity;

    public ContentFrameCreator(AdFactoryRegistry registry, Activity activity) {
        this.registry = registry;
        this.activity = activity;
    }

    @Override
    public final Object apply(Object o) {
        ViewGroup group = (ViewGroup) o;
        FrameLayout frameLayout = new FrameLayout(activity);
        // addView without an index appends the frame as the last child, so it draws above the
        // existing content and covers the whole area.
        group.addView(frameLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Recording the frame here is what lets getContentLayout return the same frame on later
        // calls.
        registry.activityLayouts.put(activity, frameLayout);
        return frameLayout;
    }
}
