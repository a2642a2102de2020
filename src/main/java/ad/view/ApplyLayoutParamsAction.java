package ad.view;

import app.ads.core.Optional;
import app.ads.core.fn.Consumer;

/**
 * Stores the fallback layout params into the holder that AddViewToContainer adds the view with.
 */
public final class ApplyLayoutParamsAction implements Consumer {
    public final NativeAdBase owner;
    public final Optional holder;

    public ApplyLayoutParamsAction(NativeAdBase owner, Optional holder) {
        this.owner = owner;
        this.holder = holder;
    }

    /**
     * Overwrites any earlier value in the holder; the params are stored as given, with no copy and
     * no type check.
     */
    @Override
    public final void accept(Object params) {
        holder.value = params;
    }
}
