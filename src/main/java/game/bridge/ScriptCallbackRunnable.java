/*
 * Turns a CallbackMessage into a script call evaluated through the Cocos JavaScript bridge. The
 * code and payload go into a JSON object that becomes the single argument of the function named by
 * the message under ly.
 */
package game.bridge;

import game.bridge.model.CallbackMessage;

import java.util.Objects;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public final class ScriptCallbackRunnable implements Runnable {

    public final CallbackMessage message;

    public ScriptCallbackRunnable(CallbackMessage callbackMessage) {
        this.message = callbackMessage;
    }

    @Override
    public final void run() {

        Objects.requireNonNull(message);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", message.code);
            jsonObject.put("data", message.payload);
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
        // For name onUserInfoCallBack, code 0 and payload "x", this evaluates
        // ly.onUserInfoCallBack({"code":0,"data":"x"});.
        Cocos2dxJavascriptJavaBridge.evalString("ly." + message.name + "(" + jsonObject.toString() + ");");
    }
}
