package game.bridge.model;

import com.obvavo.cocosplayer.bridge.BridgeContainer;

/**
 * The position id is stored but run() does not use it.
 */
public final class ShowBannerRunnable implements Runnable {

    public final int posId;

    public ShowBannerRunnable(int posId) {
        this.posId = posId;
    }

    @Override
    public final void run() {
        // Throws NullPointerException if BridgeContainer.sGameActivity is still null when this
        // runs.
        BridgeContainer.sGameActivity.showBanner();
    }

}
