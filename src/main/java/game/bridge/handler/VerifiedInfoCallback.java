/*
 * Reports only the outcome of the verified-info lookup through onGetVerifiedInfoCallBack. The
 * message and int code are never read.
 */
package game.bridge.handler;

import com.obvavo.cocosplayer.component.GameV2Activity;

import f.c.e.usercenter.LoginListener;
import f.c.e.usercenter.model.LoginMessage;
import game.bridge.model.CallbackMessage;

/**
 * Sends the verified-info result with empty data: 1 from onSuccess, -1 from onFailure.
 */
public class VerifiedInfoCallback implements LoginListener {

    public final GameV2Activity activity;

    public VerifiedInfoCallback(GameV2Activity gameV2Activity) {
        this.activity = gameV2Activity;
    }

    @Override
    public void onFailure(int code, LoginMessage message) {


        activity.callCocosJs(new CallbackMessage<>("onGetVerifiedInfoCallBack", -1, ""));
    }

    @Override
    public void onSuccess(int code, LoginMessage message) {


        // Success is 1 here, while the login and user info callbacks use 0 for success.
        activity.callCocosJs(new CallbackMessage<>("onGetVerifiedInfoCallBack", 1, ""));
    }


}
