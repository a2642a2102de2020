package app.ad.cache;

import android.text.TextUtils;

import app.ads.core.fn.Mapper;

// 辅助 RemoteConfigFetchTask 的字符串数据处理
// 当 String 为空时，将 null 包装为 Optional 对象继续取值
public final class NonEmptyStringFilter implements Mapper {
    public static final NonEmptyStringFilter INSTANCE = new NonEmptyStringFilter();

    @Override
    public final Object apply(Object o) {
        String str = (String) o;
        // Both null and "" become null, which skips every later step.
        return TextUtils.isEmpty(str) ? null : str;
    }
}
