/*
 * Pairs an ad, held only weakly, with its listener slot, so the holder alone does not keep the ad
 * reachable.
 */
package ad.listener;

import app.ads.BaseAd;
import app.ads.core.Optional;

import java.lang.ref.WeakReference;

public class AdHolder<A extends BaseAd, L extends AdListener> {

    /**
     * get() returns null once the ad has been collected, so callers must check it.
     */
    public WeakReference<A> adRef;
    public Optional<L> listeners;

    public AdHolder(A ad, Optional<L> listeners) {
        this.adRef = new WeakReference<>(ad);
        this.listeners = listeners;
    }
}
