/*
 * Singleton consumer used on native close: it casts each bucket listener to GameV2Activity and
 * posts its loadAds method to run 1500 ms later through AsyncExecutor.
 */
package ads.nativead.listener;

import com.obvavo.cocosplayer.component.GameV2Activity;

import app.ads.core.AsyncExecutor;
import app.ads.core.ValueConsumer;

public final class NativeReloadCallback implements ValueConsumer
{
    public static final NativeReloadCallback INSTANCE;

    static {
        INSTANCE = new NativeReloadCallback();
    }

    @Override
    public final void accept(final Object o) {
        AsyncExecutor.postToMainDelayed(((GameV2Activity)o)::loadAds, 1500L);
    }
}
