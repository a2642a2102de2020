/*
 * A login listener whose two callbacks do nothing; the activity passed to the constructor is not
 * stored.
 */
package game.bridge.handler;

import com.obvavo.cocosplayer.component.GameV2Activity;

import f.c.e.usercenter.LoginListener;
import f.c.e.usercenter.model.LoginMessage;

public class EmptyLoginCallback implements LoginListener {

    public EmptyLoginCallback(GameV2Activity gameV2Activity) {
    }


    @Override
    public void onSuccess(int code, LoginMessage message) {

    }


    @Override
    public void onFailure(int code, LoginMessage message) {

    }


}
