/*
 * Singleton consumer for reward closes without a granted reward: it casts each bucket listener to
 * GameV2Activity and calls runWhenReady(false).
 */
package ads.reward.listener;

import com.obvavo.cocosplayer.component.GameV2Activity;

import app.ads.core.ValueConsumer;

public final class RewardCloseConsumer implements ValueConsumer
{
    public static final RewardCloseConsumer INSTANCE;

    static {
        INSTANCE = new RewardCloseConsumer();
    }

    @Override
    public final void accept(final Object o) {
        ((GameV2Activity)o).runWhenReady(false);
    }
}
