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
    private final FloatState controller;

    public OnFloatLoadedHandler(FloatState controller, BaseAd ad) {
        this.controller = controller;
        this.ad = ad;
    }

    @Override
    public void accept(Object o) {
        // The input must be a FloatIconView.
        controller.loading.get();
        ad.getPlacementId();
        FloatIconView feedAd = (FloatIconView) o;
        // Only on the VIVO channel are the other showing floats with this placement closed.
        if (GameApplication.getAdPlatform() == AdChannel.VIVO) {
            AdFactoryRegistry.getFloatController().putAd(feedAd.getPlacementId(), feedAd);
        }
        feedAd.api.show();
        // Clearing loading makes FloatStateFilter drop any later show callbacks until tryShowAd
        // sets it again.
        controller.loading.set(false);
    }
}
