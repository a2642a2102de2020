/*
 * Posted by onResourcesCached once image and video are both cached; it tells the load listener, if
 * one is set.
 */
package app.feed;

public class FeedCachedTask implements Runnable {
    public final FeedAdImpl feedAdImpl;

    public FeedCachedTask(FeedAdImpl feedAdImpl) {
        this.feedAdImpl = feedAdImpl;
    }

    @Override
    public void run() {
        if (feedAdImpl.loadListener != null) {
            feedAdImpl.loadListener.onAdResourceCached();
        }
    }
}
