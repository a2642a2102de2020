package ad.builder;

import app.ads.FloatIconView;
import app.ads.core.Optional;
import ad.listener.FloatIconEventListener;

/**
 * Builder and config in one object, so build() hands back this same instance with its listener.
 */
public class FloatIconAdConfig implements
        FloatIconView.FloatIconAdBuilder,
        FloatIconView.FloatIconConf {

    /**
     * The final field fixes the holder, not its content; FloatIconAdBase checks the value for null
     * before each notification.
     */
    public final Optional <FloatIconEventListener> listeners = new Optional <>();

    @Override
    public FloatIconView.FloatIconAdBuilder withListener(FloatIconEventListener listener) {
        // Only one float icon listener is kept; a later call overwrites the earlier one.
        listeners.value = listener;
        return this;
    }

    @Override
    public FloatIconView.FloatIconConf build() {
        return this;
    }
}
