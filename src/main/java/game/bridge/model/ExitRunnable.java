package game.bridge.model;

import com.obvavo.cocosplayer.bridge.BridgeContainer;

/**
 * The code is stored but run() does not use it.
 */
public final class ExitRunnable implements Runnable {

    public final int code;

    public ExitRunnable(int code) {
        this.code = code;
    }

    @Override
    public final void run() {
        BridgeContainer.sGameActivity.showBanner();
    }

}
