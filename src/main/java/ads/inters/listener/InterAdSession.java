/*
 * Bucket param that holds the per-activity InterAdListener, which InterLoadConsumer attaches to
 * every interstitial it loads.
 */
package ads.inters.listener;

import app.ads.selection.AdPool;

public class InterAdSession implements AdPool.PoolConfig
{
    public final InterAdManager.InterAdListener listener;
    
    public InterAdSession(final InterAdManager.InterAdListener listener) {
        this.listener = listener;
    }
}
