/*
 * Stateless singleton that runs onAdDismissed on a given BannerListener; destroyApi and
 * onAdClicked use it.
 */
package app.ad.banner;

import app.ads.core.fn.Consumer;

public final class BannerDismissAction implements Consumer {
    public static final BannerDismissAction INSTANCE = new BannerDismissAction();

    @Override
    public final void accept(Object value) {
        ((BannerAdapter.BannerListener) value).onAdDismissed();
    }
}
