package app.sdk.ads.selection.floaticon;

import app.ads.FloatIconView;
import app.ads.core.ValueConsumer;

/**
 * 实现 用于 指定 activity 中正在展示的 FloatIconView 的关闭
 */
public enum FloatShowCloser implements ValueConsumer {
    INSTANCE;

    @Override
    public void accept(Object o) {
        FloatIconView ref = ((FloatIconView) o);
        // Only floats that are currently shown are acted on.
        if (ref.isShow()) ref.api.close();
    }
}
