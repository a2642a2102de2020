/*
 * Saves the more-game switch as 0 or 1 under the c_g_s_k key in the obvavoConf store. It then
 * sends the stored value back to script.
 */
package game.bridge;

import app.agreement.ui.GameActivity.GameCallback;
import app.ads.core.MmkvStore;
import game.bridge.model.CallbackMessage;

import java.util.Objects;

public final class GameSwitchHandler implements GameCallback {

    public final GameActivity activity;

    public GameSwitchHandler(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    public final void saveMoreGameSwitch(int status) {
        Objects.requireNonNull(activity);

        // Clamps to 0 or 1, so 5 becomes 1 and -3 becomes 0.
        status = Math.max(0, Math.min(1, status));
        MmkvStore.findStore("obvavoConf").putInt("c_g_s_k", status);
        // Reads the value back from the store, with 1 as the default, and sends it as the callback
        // code with empty data.
        activity.callCocosJs(
                new CallbackMessage<>(
                        "onMoreGameSwitchCallback",
                        MmkvStore.findStore("obvavoConf").getInt("c_g_s_k", 1),
                        ""));
    }
}
