/*
 * Passes a value on as a FloatIconView when it is one; any other ad gives null.
 */
package app.sdk.ads.selection.floaticon;

import app.ads.FloatIconView;
import app.ads.core.fn.Mapper;

/**
 * 实现 判定 ad 是否为 FloatIconView
 */
public enum HasFloatFilter implements Mapper {
    INSTANCE;

    @Override
    public FloatIconView apply(Object o) {
        return (o instanceof FloatIconView) ? ((FloatIconView) o) : null;
    }
}
