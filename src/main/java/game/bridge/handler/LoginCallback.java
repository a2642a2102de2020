/*
 * Handles the login result from the user center. On failure it also sends a loginFailed stats
 * event with the message text and code as JSON, and on success it sends a plain loginSuccess
 * event. Script then gets onLoginedCallBack with code -1 or 0.
 */
package game.bridge.handler;

import com.obvavo.cocosplayer.component.GameV2Activity;

import app.ad.cache.AdFactoryRegistry;
import app.ads.stats.StatsManager;
import app.ads.stats.StatsReporter;
import f.c.e.usercenter.LoginListener;
import f.c.e.usercenter.model.LoginMessage;
import game.bridge.model.CallbackMessage;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both paths preload the reward videos, load ads and report the result to script.
 */
public class LoginCallback implements LoginListener {

    public final GameV2Activity activity;

    public LoginCallback(GameV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, LoginMessage message) {
        Objects.requireNonNull(activity);

        // The reward videos are preloaded before ads are loaded, on both paths.
        AdFactoryRegistry.getRewardAdManager().loadAllAds(activity);
        activity.loadAds();
        StatsReporter reporter = StatsManager.getReporter();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("data", message.message);
            // This uses message.code from the LoginMessage; the code parameter is unused.
            jsonObject.put("code", message.code);
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
        // For message text "timeout" and code 2, the value sent is {"data":"timeout","code":2}.
        reporter.reportEventValue("loginFailed", jsonObject.toString());
        // loginResult maps false to code -1, with the message text as data.
        activity.callCocosJs(CallbackMessage.loginResult(false, message.message));
    }

    @Override
    public void onSuccess(int code, LoginMessage message) {


        Objects.requireNonNull(activity);

        AdFactoryRegistry.getRewardAdManager().loadAllAds(activity);
        activity.loadAds();
        // onEvent sends only the event name, without the message.
        StatsManager.getReporter().onEvent("loginSuccess");
        activity.callCocosJs(CallbackMessage.loginResult(true, message.message));
    }


}
