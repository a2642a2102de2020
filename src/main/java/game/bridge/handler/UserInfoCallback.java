/*
 * Relays the user info lookup to script through onUserInfoCallBack, with the LoginMessage text as
 * data on both paths; the int code parameter is never read.
 */
package game.bridge.handler;

import com.obvavo.cocosplayer.component.GameV2Activity;

import f.c.e.usercenter.LoginListener;
import f.c.e.usercenter.model.LoginMessage;
import game.bridge.GameActivity;
import game.bridge.model.CallbackMessage;

/**
 * Sends user info to script: 0 from onSuccess, -1 from onFailure.
 */
public class UserInfoCallback implements LoginListener {

    public final GameV2Activity activity;

    public UserInfoCallback(GameV2Activity gameV2Activity) {
        this.activity = gameV2Activity;
    }

    @Override
    public void onFailure(int code, LoginMessage message) {


        activity.callCocosJs(new CallbackMessage<>("onUserInfoCallBack", -1, message.message));
    }

    @Override
    public void onSuccess(int code, LoginMessage message) {


        // Success is 0 here, as in loginResult, unlike the boolean CallbackMessage constructor,
        // which maps success to 1.
        activity.callCocosJs(new CallbackMessage<>("onUserInfoCallBack", 0, message.message));
    }


}
