package app.sdk.ads.selection.floaticon;

import app.ads.FloatIconView;
import ad.listener.FloatIconEventListener;
import app.ads.core.ValueConsumer;

/**
 * 实现 FloatAD 的批量加载函数
 */
public final class FloatLoader implements ValueConsumer {
    private final FloatIconEventListener listener;

    public FloatLoader(FloatIconEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void accept(Object o) {
        FloatIconView ref = (FloatIconView) o;
        // Ads that are already ready are skipped. The others get the float icon listener, are built,
        // and then load.
        if (!ref.isReady()) {
            ref.api.getAdApi().withListener(listener).build();
            ref.api.loadAd();
            ref.getPlacementId();
        }
    }
}
