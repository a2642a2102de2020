/*
 * On interstitial close, runs initInterstitialAds first and then sends script onLookedCallBack
 * with data inters. The code is 0, because the false flag maps to 0.
 */
package game.bridge.handler;

import com.obvavo.cocosplayer.component.GameV2Activity;

import game.bridge.model.CallbackMessage;

public final class InterstitialCallback {

    public final GameV2Activity activity;

    public InterstitialCallback(GameV2Activity gameV2Activity) {
        this.activity = gameV2Activity;
    }


    public final void onInterstitialClosed() {


        activity.initInterstitialAds();

        activity.callCocosJs(new CallbackMessage<>("onLookedCallBack",
                false,
                "inters"));
    }
}
