/*
 * Consumer run over a bucket's ad views that starts loading each interstitial that is not yet
 * ready, with the bucket's shared InterAdListener attached.
 */
package ads.inters.listener;

import app.ads.InterstitialAdView;
import app.ads.selection.AdPool;
import app.ads.core.ValueConsumer;

public final class InterLoadConsumer implements ValueConsumer
{
    public final AdPool.PoolBucket<InterstitialAdView, InterAdCallbacks, InterAdSession> pool;

    public InterLoadConsumer(final AdPool.PoolBucket<InterstitialAdView, InterAdCallbacks, InterAdSession> pool) {
        super();
        this.pool = pool;
    }

    @Override
    public final void accept(final Object o) {
        final InterstitialAdView interstitialAdView = (InterstitialAdView)o;
        // Ready ads are skipped, so repeated timer or close passes never reload an ad that is
        // already ready.
        if (!interstitialAdView.isReady()) {
            interstitialAdView.api.getAdApi().withListener(pool.param.listener).build();
            interstitialAdView.api.loadAd();
        }
    }
}
