package app.ad.feed;

import android.view.View;

import ad.listener.ImpressionListener;

/**
 * The close view's click: tells the item listener that the ad was closed (onImpression).
 */
public final class AdCloseClickListener implements View.OnClickListener {
    public final FeedAdController.FeedAdWrapper holder;

    public AdCloseClickListener(FeedAdController.FeedAdWrapper feedAdWrapper) {
        this.holder = feedAdWrapper;
    }

    @Override
    public final void onClick(View view) {
        ImpressionListener listener = this.holder.controller.loadConf.itemListeners.value;
        if (listener != null) {
            new AdRenderReporter(this.holder).accept(listener);
        }
    }
}
