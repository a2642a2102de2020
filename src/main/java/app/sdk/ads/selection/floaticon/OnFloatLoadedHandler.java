/*
 * Shows a loaded float view and ends its pool's loading phase; on the VIVO channel
 * closeOtherFloats runs first with the view's placement id.
 */
package app.sdk.ads.selection.floaticon;

import app.ads.BaseAd;
import app.ads.FloatIconView;
import app.ad.cache.AdFactoryRegistry;
import app.agreement.GameApplication;
import app.ads.core.fn.Consumer;
import app.channel.AdChannel;

/**
 * 实现 FloatAD 加载完成后的回调函数
 */
public final class OnFloatLoadedHandler implements Consumer {
    private final BaseAd ad;
    private final FloatState state;

    public OnFloatLoadedHandler(FloatState state, BaseAd ad) {
        this.state = state;
        this.ad = ad;
    }

    @Override
    public void accept(Object o) {
        state.loading.get();
        ad.getPlacementId();
        FloatIconView floatView = (FloatIconView) o;
        if (GameApplication.getAdPlatform() == AdChannel.VIVO) {
            AdFactoryRegistry.getFloatController().closeOtherFloats(floatView.getPlacementId(), floatView);
        }
        floatView.api.show();
        // Clearing the flag after the show makes FloatStateFilter drop later load callbacks for
        // this pool until tryShowAd sets it again.
        state.loading.set(false);
    }
}
