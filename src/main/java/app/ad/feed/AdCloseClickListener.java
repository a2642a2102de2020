package app.ad.feed;

import android.view.View;

import ad.listener.SelfRenderEventListener;

/**
 * The close view's click: tells the item listener that the ad was closed (onCloseClick).
 */
public final class AdCloseClickListener implements View.OnClickListener {
    public final FeedAdController.FeedAdWrapper holder;

    public AdCloseClickListener(FeedAdController.FeedAdWrapper holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Everything from holder down to itemListeners must be non-null; only the listener itself
        // may be absent.
        SelfRenderEventListener listener = this.holder.controller.loadConf.itemListeners.value;
        // With no item listener the click is dropped, and the reporter is built only when there is
        // one.
        if (listener != null) {
            new AdCloseClickReporter(this.holder).accept(listener);
        }
    }
}
