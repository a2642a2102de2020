/*
 * Singleton consumer for interstitial closes: it casts each bucket listener to GameV2Activity,
 * sends the game an onLookedCallBack message with true and "inters", then posts
 * initInterstitialAds to run 1500 ms later.
 */
package ads.inters.listener;

import com.obvavo.cocosplayer.component.GameV2Activity;

import game.bridge.model.CallbackMessage;
import app.ads.core.AsyncExecutor;
import app.ads.core.ValueConsumer;

public final class InterLookedCallback implements ValueConsumer
{
    public static final InterLookedCallback INSTANCE;

    static {
        INSTANCE = new InterLookedCallback();
    }

    @Override
    public final void accept(final Object o) {
        final GameV2Activity gameV2Activity = (GameV2Activity)o;
        gameV2Activity.callCocosJs(new CallbackMessage<>("onLookedCallBack", true, "inters"));
        AsyncExecutor.postToMainDelayed(() -> gameV2Activity.initInterstitialAds(), 1500L);
    }
}
