/*
 * Float-icon adapter whose loadAd, destroy, show and close each read the listener held in this
 * ad's own FloatIconAdConfig. When a listener is set, each method hands it to a new consumer made
 * for that call. The load, destroy and show consumers pass the listener and this ad to
 * FloatListenerNotifier.notifyFloatListener with NOT_SUPPORT, so callers learn the outcome through
 * the listener rather than a return value. isReady and isShow return false no matter what has been
 * called before.
 */
package ad.adapter;

import android.app.Activity;
import app.ads.AdType;
import app.ads.AdWrapper;
import app.ads.FloatIconView;
import app.ad.api.FloatIconAdApi;
import ad.builder.FloatIconAdConfig;
import app.ads.core.ExtraBundle;
import app.ads.core.Optional;

/**
 * Float-icon adapter; every lifecycle call forwards NOT_SUPPORT to the stored FloatListener
 * through FloatListenerNotifier.
 */
public class FloatIconAd extends AdWrapper<FloatIconView, FloatIconAdConfig, Object, Object> implements FloatIconAdApi {

    public FloatIconAd(Activity activity, ExtraBundle extraBundle, FloatIconView floatIconView) {
        super(activity, extraBundle, floatIconView, new FloatIconAdConfig());
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public FloatIconView.FloatIconAdBuilder getAdApi() {
        // Returns the same loadConf that the four lifecycle methods read listeners from, so a
        // listener set through this builder before loadAd is the one that gets notified.
        return loadConf;
    }

    @Override
    public AdType getAdType() {
        return adRequest.getOrDefault("adType", null);
    }

    @Override
    public String getPlacementId() {
        return adRequest.getOrDefault("ad_placement_id", "");
    }

    @Override
    public void loadAd() {
        Optional<?> listeners = loadConf.listeners;
        FloatIconLoadCallback callback = new FloatIconLoadCallback(this);
        Object listener = listeners.value;
        // When no listener is set, loadAd does nothing and the caller receives no signal at all.
        if (listener != null) {
            callback.accept(listener);
        }
    }

    @Override
    public void destroy() {
        Optional<?> listeners = loadConf.listeners;
        FloatIconDestroyCallback callback = new FloatIconDestroyCallback(this);
        Object listener = listeners.value;
        if (listener != null) {
            callback.accept(listener);
        }
    }

    @Override
    public void show() {
        Optional<?> listeners = loadConf.listeners;
        FloatIconShowCallback callback = new FloatIconShowCallback(this);
        Object listener = listeners.value;
        if (listener != null) {
            callback.accept(listener);
        }
    }

    @Override
    public void close() {
        Optional<?> listeners = loadConf.listeners;
        FloatIconCloseCallback callback = new FloatIconCloseCallback(this);
        Object listener = listeners.value;
        if (listener != null) {
            callback.accept(listener);
        }
    }

    @Override
    public boolean isShow() {
        return false;
    }
}
