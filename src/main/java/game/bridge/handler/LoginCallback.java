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
        GameV2Activity gv2Activity = this.activity;
        Objects.requireNonNull(gv2Activity);

        // The reward videos are preloaded before ads are loaded, on both paths.
        AdFactoryRegistry.getRewardAdManager().loadAllAds(gv2Activity);
        gv2Activity.loadAds();
        StatsReporter reporter = StatsManager.getReporter();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("data", message.message);
            jsonObject.put("code", message.code);
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
        reporter.reportEventValue("loginFailed", jsonObject.toString());
        gv2Activity.callCocosJs(CallbackMessage.loginResult(false, message.message));
    }

    @Override
    public void onSuccess(int code, LoginMessage message) {

        GameV2Activity gv2Activity = this.activity;

        Objects.requireNonNull(gv2Activity);

        AdFactoryRegistry.getRewardAdManager().loadAllAds(gv2Activity);
        gv2Activity.loadAds();
        StatsManager.getReporter().onEvent("loginSuccess");
        gv2Activity.callCocosJs(CallbackMessage.loginResult(true, message.message));
    }


}
