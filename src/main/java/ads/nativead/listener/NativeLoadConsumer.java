/*
 * Consumer run over a native bucket's ad views that starts loading each one that is not ready,
 * with the bucket's shared NativeAdListener attached.
 */
package ads.nativead.listener;

import app.ads.NativeAdView;
import app.ads.selection.AdPool;
import app.ads.core.ValueConsumer;

public final class NativeLoadConsumer implements ValueConsumer
{
    public final AdPool.PoolBucket<NativeAdView, NativeAdCallbacks, NativeAdHolder> pool;

    public NativeLoadConsumer(final AdPool.PoolBucket<NativeAdView, NativeAdCallbacks, NativeAdHolder> pool) {
        super();
        this.pool = pool;
    }

    @Override
    public final void accept(final Object o) {
        final NativeAdView nativeAdView = (NativeAdView)o;
        // Ready views are skipped, so the consumer never reloads an ad that is already loaded.
        if (!nativeAdView.isReady()) {
            nativeAdView.api.getAdApi().withListener(pool.param.listener).build();
            nativeAdView.api.loadAd();
        }
    }
}
