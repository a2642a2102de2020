/*
 * Bucket param that holds the per-activity NativeAdListener, which NativeLoadConsumer attaches to
 * each native ad it loads.
 */
package ads.nativead.listener;

import app.ads.selection.AdPool;

public class NativeAdHolder implements AdPool.PoolConfig
{
    public NativeAdManager.NativeAdListener listener;

    public NativeAdHolder(final NativeAdManager.NativeAdListener listener) {
        this.listener = listener;
    }
}
