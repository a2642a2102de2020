/*
 * Runnable that tells script a video has finished. It sends onLookedCallBack with code 1 when
 * rewarded and 0 otherwise, and with data video; callCocosJs then queues the script call on the GL
 * thread.
 */
package game.bridge.handler;

import com.obvavo.cocosplayer.component.GameV2Activity;

import game.bridge.model.CallbackMessage;

public final class LookedCallbackRunnable implements Runnable {

    public final GameV2Activity activity;
    public final boolean rewarded;

    public LookedCallbackRunnable(GameV2Activity gameV2Activity, boolean rewarded) {
        this.activity = gameV2Activity;
        this.rewarded = rewarded;
    }

    @Override
    public final void run() {
        this.activity.callCocosJs(
                new CallbackMessage<>(
                        "onLookedCallBack",
                        this.rewarded,
                        "video"));
    }
}
