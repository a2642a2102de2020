/*
 * Reports AdError.NO_AD_ITEM to the item listener's onAdError with the controller's ad.
 * NoAdHandler uses it when the loaded ad list gives no first ad.
 */
package app.ad.feed;

import app.ad.core.AdError;
import ad.listener.SelfRenderEventListener;
import app.ads.core.fn.Consumer;

public final class NoAdErrorReporter implements Consumer<SelfRenderEventListener> {

    public final FeedAdController.FeedAdCallback callback;

    public NoAdErrorReporter(FeedAdController.FeedAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(SelfRenderEventListener selfRenderListener) {
        selfRenderListener.onAdError(this.callback.controller.ad, AdError.NO_AD_ITEM);
    }
}
