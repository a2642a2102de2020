/*
 * Posted by DownloadCallback.onFailed through ThreadUtil.runOnMainThread, this delivers the stored
 * error to the load listener via notifyLoadFailed.
 */
package app.feed;

import app.error.AdErrorInfo;

public class FeedLoadFailedTask implements Runnable {
    public final FeedAdImpl feedAdImpl;
    public final AdErrorInfo loadError;

    public FeedLoadFailedTask(FeedAdImpl feedAd, AdErrorInfo loadError) {
        this.feedAdImpl = feedAd;
        this.loadError = loadError;
    }

    @Override
    public void run() {
        FeedAdImpl.notifyLoadFailed(this.feedAdImpl, this.loadError);
    }
}
