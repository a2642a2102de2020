/*
 * Passes a value on as a FloatIconView only while the state's loading flag is set; otherwise null
 * ends the chain and the load is not shown.
 */
package app.sdk.ads.selection.floaticon;

import app.ads.FloatIconView;
import app.ads.core.fn.Mapper;

/**
 * 实现 仅在 loading 状态下放行 FloatIconView
 */
public final class FloatStateFilter implements Mapper {
    private final FloatState state;

    public FloatStateFilter(FloatState state) {
        this.state = state;
    }

    @Override
    public FloatIconView apply(Object o) {
        FloatIconView ad = state.loading.get() ? ((FloatIconView) o) : null;
        return ad;
    }
}
