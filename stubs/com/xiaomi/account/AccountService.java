/*
 * Stand-in for the channel's (Xiaomi) account service that the project's MiUserCenter asks; a
 * plain service of its own, not the channel's SDK. One account per install, kept in the
 * SharedPreferences file "mi_account" (made at the first login); each login opens a session
 * with a new token, which lasts as long as this object. Every call answers once, on the main
 * looper: code 0 with the data, or an error code with a message. A test can make it refuse
 * every call (setRefusing).
 */
package com.xiaomi.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.UUID;

public class AccountService {
    public static final int CODE_OK = 0;
    public static final int CODE_NOT_LOGGED_IN = -101;
    public static final int CODE_REFUSED = -102;
    public static final int CODE_NOT_VERIFIED = -103;

    public interface Callback {
        void onResult(int code, String data);
    }

    private static volatile boolean refusing;

    private final SharedPreferences prefs;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile String sessionToken;

    public AccountService(Context context) {
        prefs = context.getSharedPreferences("mi_account", Context.MODE_PRIVATE);
    }

    /** For tests only: while set, every call is refused. */
    public static void setRefusing(boolean refuse) {
        refusing = refuse;
    }

    public void login(Callback callback) {
        if (refusing) {
            answer(callback, CODE_REFUSED, "login refused");
            return;
        }
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = String.valueOf(1000000000L + (long) (new SecureRandom().nextDouble() * 9000000000L));
            // Accounts of this channel are verified when they are made.
            prefs.edit().putString("uid", uid)
                    .putString("nickname", "player" + uid.substring(uid.length() - 4))
                    .putBoolean("verified", true).commit();
        }
        sessionToken = UUID.randomUUID().toString().replace("-", "");
        answer(callback, CODE_OK, uid);
    }

    public void getUserInfo(Callback callback) {
        if (checkSession(callback)) {
            answer(callback, CODE_OK, json("userId", prefs.getString("uid", null), "nickname", prefs.getString("nickname", null)));
        }
    }

    public void getTokenAndSsoid(Callback callback) {
        if (checkSession(callback)) {
            answer(callback, CODE_OK, json("token", sessionToken, "ssoid", prefs.getString("uid", null)));
        }
    }

    public void getVerifiedState(Callback callback) {
        if (checkSession(callback)) {
            if (prefs.getBoolean("verified", false)) {
                answer(callback, CODE_OK, "verified");
            } else {
                answer(callback, CODE_NOT_VERIFIED, "not verified");
            }
        }
    }

    private boolean checkSession(Callback callback) {
        if (refusing) {
            answer(callback, CODE_REFUSED, "refused");
            return false;
        }
        if (sessionToken == null) {
            answer(callback, CODE_NOT_LOGGED_IN, "not logged in");
            return false;
        }
        return true;
    }

    private static String json(String k1, String v1, String k2, String v2) {
        try {
            return new JSONObject().put(k1, v1).put(k2, v2).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void answer(final Callback callback, final int code, final String data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(code, data);
            }
        });
    }
}
