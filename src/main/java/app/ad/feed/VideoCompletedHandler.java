/*
 * Handles video completion for the callbacks listener. It reads the controller's ad and casts the
 * listener to AbstractAd, which throws ClassCastException for any other listener type;
 * requireNonNull then rejects a null listener.
 */
package app.ad.feed;

import app.ads.BaseAd;
import app.ads.SelfRenderAd;
import ad.view.AbstractAd;
import app.ads.core.fn.Consumer;

import java.util.Objects;

public final class VideoCompletedHandler implements Consumer<SelfRenderAd.SelfRenderAdListener> {

    public final FeedAdController.FeedAdCallback callback;

    public VideoCompletedHandler(FeedAdController.FeedAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(SelfRenderAd.SelfRenderAdListener selfRenderAdListener) {
        BaseAd ad = this.callback.controller.ad;
        Objects.requireNonNull((AbstractAd) selfRenderAdListener);
    }
}
