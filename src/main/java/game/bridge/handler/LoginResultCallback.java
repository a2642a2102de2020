/*
 * Forwards only the login outcome to script, with no ad loading or stats. onLoginedCallBack gets
 * code 0 on success and -1 on failure, with the message text as data on both paths.
 */
package game.bridge.handler;

import com.obvavo.cocosplayer.component.GameV2Activity;

import f.c.e.usercenter.LoginListener;
import f.c.e.usercenter.model.LoginMessage;
import game.bridge.model.CallbackMessage;

public class LoginResultCallback implements LoginListener {

    public final GameV2Activity activity;

    public LoginResultCallback(GameV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, LoginMessage message) {
        activity.callCocosJs(CallbackMessage.loginResult(false, message.message));
    }


    @Override
    public void onSuccess(int code, LoginMessage message) {
        activity.callCocosJs(CallbackMessage.loginResult(true, message.message));
    }


}
