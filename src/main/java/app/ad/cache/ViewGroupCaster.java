package app.ad.cache;

import android.view.ViewGroup;

import app.ads.core.fn.Mapper;

// 辅助 AdFactoryRegistry.getContentLayout 函数的 Optional 数据处理
// 函数作用，将当前页面的根布局转换为 ViewGroup 类型，非 ViewGroup 类型时，以 null 值代替
public final class ViewGroupCaster implements Mapper {
    public static final ViewGroupCaster INSTANCE = new ViewGroupCaster();

    @Override
    public final Object apply(Object o) {
        if (o instanceof ViewGroup) {
            // Any non-ViewGroup, including null, becomes null, so no frame is created.
            return o;
        }
        return null;
    }
}
