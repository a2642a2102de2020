/*
 * Singleton consumer used on interstitial errors: it casts each bucket listener to GameV2Activity
 * and sends the game an onInitCallBack message carrying false and "inters".
 */
package ads.inters.listener;

import com.obvavo.cocosplayer.component.GameV2Activity;

import game.bridge.model.CallbackMessage;
import app.ads.core.ValueConsumer;

public final class InterInitCallback implements ValueConsumer
{
    public static final InterInitCallback INSTANCE;

    static {
        INSTANCE = new InterInitCallback();
    }

    @Override
    public final void accept(final Object o) {
        ((GameV2Activity)o).callCocosJs(new CallbackMessage<>("onInitCallBack", false, "inters"));
    }
}
