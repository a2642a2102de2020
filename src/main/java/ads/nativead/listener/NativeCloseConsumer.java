/*
 * Casts each item to NativeAdView. Because close is called only after the isShow check, views that
 * are not shown are left untouched, so the consumer can run over a whole bucket's ads.
 */
package ads.nativead.listener;

import app.ads.NativeAdView;
import app.ads.core.ValueConsumer;

/**
 * Singleton consumer that hides the native ads that are shown.
 */
public final class NativeCloseConsumer implements ValueConsumer
{
    public static final NativeCloseConsumer INSTANCE;

    static {
        INSTANCE = new NativeCloseConsumer();
    }

    @Override
    public final void accept(final Object o) {
        final NativeAdView nativeAdView = (NativeAdView)o;
        if (nativeAdView.isShow()) {
            nativeAdView.api.close();
        }
    }
}
