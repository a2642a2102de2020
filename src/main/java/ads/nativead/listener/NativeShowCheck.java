package ads.nativead.listener;

import app.ads.NativeAdView;
import app.ads.core.ValueConsumer;

/**
 * Singleton consumer that hides the native ads that are shown.
 */
public final class NativeShowCheck implements ValueConsumer
{
    public static final NativeShowCheck INSTANCE;

    static {
        INSTANCE = new NativeShowCheck();
    }

    @Override
    public final void accept(final Object o) {
        final NativeAdView nativeAdView = (NativeAdView)o;
        if (nativeAdView.isShow()) {
            nativeAdView.api.close();
        }
    }
}
