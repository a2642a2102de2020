/*
 * Drives the game script's account calls through BridgeContainer's static entry points and checks
 * what the script receives, read from the captured output as a ly.<callback>(json); call. The last
 * test presses Back and confirms the exit dialog. Every test that queries the account logs in
 * first and reads that login answer before asking anything else. answer() empties the captured
 * output after each match, so a callback name that is answered twice is matched once per call.
 */
package com.obvavo.xiaomiAdapter.usercenter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.obvavo.cocosplayer.bridge.BridgeContainer;
import com.xiaomi.account.AccountService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.obvavo.cocosplayer.OpenedGame;
import app.ad.api.RewardVideoAdApi;
import app.ad.cache.AdFactoryRegistry;
import app.ads.RewardVideoAdView;

/** The game script's login calls and the Back key, from the bridge to the answer. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LoginBridgeTest extends OpenedGame {
    @Before
    public void otherOperations() {
        idle(3000);
    }

    @After
    public void serviceAnswers() {
        // refusing is a static field of AccountService, so a test that sets it would make every
        // later call in the same JVM refused; clearing it after each test keeps the tests
        // independent.
        AccountService.setRefusing(false);
    }

    /** Idles until the script is called as ly.name(...); returns the argument and forgets the output. */
    JSONObject answer(String name) throws Exception {
        // name goes into the regex unquoted, so it must hold no regex metacharacters. The greedy
        // group stops at the last ");" on the same line; for example
        // ly.onLoginedCallBack({"code":0,"data":"42"}); yields {"code":0,"data":"42"}.
        Pattern p = Pattern.compile("ly\\." + name + "\\((.*)\\);");
        // The sleep sits in the update clause, so the first check runs at once; 500 rounds of 10
        // ms give roughly five seconds before the test fails.
        for (int i = 0; i < 500; i++, Thread.sleep(10)) {
            // Idling runs work posted to the main looper, where AccountService delivers its
            // answers.
            shadowOf(getMainLooper()).idle();
            Matcher m = p.matcher(out.toString());
            if (m.find()) {
                // Clearing drops everything printed so far, so a later answer() for the same name,
                // such as the second onLoginedCallBack, cannot match the earlier call again.
                out.reset();
                return new JSONObject(m.group(1));
            }
        }
        throw new AssertionError("no ly." + name);
    }

    @Test
    public void loginAnswersZeroAndPreloadsRewards() throws Exception {
        // Takes whichever ad the pool's key set yields first; the test only needs one ad of this
        // activity's reward pool.
        RewardVideoAdView ad = AdFactoryRegistry.getRewardAdManager().getPool(activity).ads.keySet().iterator().next();
        RewardVideoAdApi real = ad.api;
        // Collects the name of every method the proxy receives; isReady is forced to false, and
        // everything else is passed to the real api.
        List<String> calls = new ArrayList<>();
        // Seen as not ready yet, so the preload loads it.
        ad.api = (RewardVideoAdApi) Proxy.newProxyInstance(real.getClass().getClassLoader(), new Class<?>[]{RewardVideoAdApi.class},
                (o, m, a) -> { calls.add(m.getName()); return m.getName().equals("isReady") ? false : m.invoke(real, a); });
        BridgeContainer.doLogin();
        JSONObject login = answer("onLoginedCallBack");
        assertEquals(0, login.getInt("code"));
        assertEquals(MiUserCenter.userId, login.getString("data"));
        // loadAd shows up here only if the login path asked that ad to load.
        assertTrue(calls.contains("loadAd"));
    }

    @Test
    public void userInfoAnswersTheAccount() throws Exception {
        BridgeContainer.doLogin();
        String id = answer("onLoginedCallBack").getString("data");
        BridgeContainer.doGetUserInfo();
        JSONObject info = answer("onUserInfoCallBack");
        assertEquals(0, info.getInt("code"));
        // The user info data arrives as a JSON string nested inside data, so it is parsed a second
        // time; its userId must equal the plain id that the login answered.
        assertEquals(id, new JSONObject(info.getString("data")).getString("userId"));
    }

    @Test
    public void tokenAndVerifiedInfoAnswerFromTheService() throws Exception {
        BridgeContainer.doLogin();
        String id = answer("onLoginedCallBack").getString("data");
        BridgeContainer.doGetTokenAndSsoid();
        // The token answer reuses the onLoginedCallBack name; this works only because the previous
        // answer() cleared the first login's output.
        JSONObject token = answer("onLoginedCallBack");
        assertEquals(id, new JSONObject(token.getString("data")).getString("ssoid"));
        BridgeContainer.doGetVerifiedInfo();
        // The script expects code 1 here, while AccountService answers its own CODE_OK (0) for an
        // account stored as verified at its first login.
        assertEquals(1, answer("onGetVerifiedInfoCallBack").getInt("code"));
    }

    @Test
    public void refusedLoginAnswersMinusOneAndReportsIt() throws Exception {
        AccountService.setRefusing(true);
        BridgeContainer.doLogin();
        // A refused login reaches the script as -1, not as the service's CODE_REFUSED (-102).
        assertEquals(-1, answer("onLoginedCallBack").getInt("code"));
        // ShadowLog keeps android.util.Log output, so the failure report is found as a
        // StatsReporter entry starting with loginFailed.
        assertTrue(ShadowLog.getLogsForTag("StatsReporter").stream().anyMatch(l -> l.msg.startsWith("loginFailed")));
    }

    @Test
    public void backAsksAndConfirmingEndsTheApp() {
        // true means the activity consumed Back instead of closing at once.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        SecurityManager old = System.getSecurityManager();
        NoExit noExit = new NoExit();
        // While NoExit is installed, an exit call in the confirm path throws instead of stopping
        // the JVM; the old manager is put back in finally.
        System.setSecurityManager(noExit);
        try {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(getMainLooper()).idle();
        } finally {
            System.setSecurityManager(old);
        }
        assertTrue(activity.isFinishing());
        // Checks that the exit asked for status 0, which NoExit recorded before refusing it.
        assertEquals(Integer.valueOf(0), noExit.status);
    }

    /** Notes and refuses System.exit (ProcessUtils.killAppProcesses' last step), so the test JVM stays. */
    static class NoExit extends SecurityManager {
        /**
         * Stays null until an exit is attempted, so "no exit" can be told apart from exit status
         * 0.
         */
        Integer status;
        /**
         * Allowing every other permission is what lets the finally block put the old security
         * manager back.
         */
        @Override public void checkPermission(java.security.Permission perm) { }
        @Override public void checkExit(int status) { this.status = status; throw new SecurityException("exit " + status); }
    }
}
