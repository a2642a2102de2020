/*
 * Singleton consumer that casts each bucket listener to GameV2Activity and calls
 * runWhenReady(true), the counterpart of RewardCloseConsumer's false.
 */
package ads.reward.listener;

import com.obvavo.cocosplayer.component.GameV2Activity;

import app.ads.core.ValueConsumer;

public final class RewardOpenConsumer implements ValueConsumer
{
    public static final RewardOpenConsumer INSTANCE;

    static {
        INSTANCE = new RewardOpenConsumer();
    }

    @Override
    public final void accept(final Object o) {
        ((GameV2Activity)o).runWhenReady(true);
    }
}
