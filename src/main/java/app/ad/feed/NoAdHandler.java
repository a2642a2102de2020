/*
 * Runs when onFeedAdLoaded finds no ad, passing the item listener, when one is set, to
 * NoAdErrorReporter. Unlike the load-error path, it changes no controller state and logs nothing.
 */
package app.ad.feed;

import ad.listener.SelfRenderEventListener;
import app.ads.core.Optional;

public final class NoAdHandler {

    public final FeedAdController.FeedAdCallback callback;

    public NoAdHandler(FeedAdController.FeedAdCallback callback) {
        this.callback = callback;
    }

    public final void reportNoAd() {
        Optional itemListeners = callback.controller.loadConf.itemListeners;
        NoAdErrorReporter noAdErrorReporter = new NoAdErrorReporter(callback);
        Object listener = itemListeners.value;
        if (listener != null) {
            noAdErrorReporter.accept((SelfRenderEventListener) listener);
        }
    }
}
