/*
 * Closes each float view it is given that is currently shown, except the one it was built with,
 * which stays open.
 */
package app.sdk.ads.selection.floaticon;

import app.ads.FloatIconView;
import app.ads.core.ValueConsumer;

/**
 * 用于关闭其他预加载的 FloatAd
 */
public final class CloseOtherFloat implements ValueConsumer {
    private final FloatIconView current;

    public CloseOtherFloat(FloatIconView current) {
        this.current = current;
    }

    @Override
    public void accept(Object o) {
        FloatIconView ref = ((FloatIconView) o);
        if(current!=ref && ref.isShow()){
            ref.api.close();
        }
    }
}
