package com.obvavo.xiaomiAdapter.usercenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.obvavo.xiaomiAdapter.R;
import com.xiaomi.account.AccountService;

import app.ads.core.ExtraBundle;
import f.c.d.dialog.DialogUtils;
import f.c.e.usercenter.LoginListener;
import f.c.e.usercenter.UserCenter;

/**
 * User center of the Xiaomi channel (meta-data ly_user_center_class_name): asks the channel's
 * account service and answers each call once, on the main thread, with a LoginMessage.
 */
public class MiUserCenter implements UserCenter {
    /** Account id of the logged-in user; the reward adapter sends it with each video. */
    public static String userId;

    /**
     * Null until initUserCenter runs; every account method here throws NullPointerException if
     * called before that.
     */
    public AccountService accountService;

    @Override
    public void initUserCenter(Application application) {
        accountService = new AccountService(application);
    }

    @Override
    public void login(Activity activity, ExtraBundle user, LoginListener callback) {
        // The activity and user extras are not passed on; only the listener reaches the account
        // service.
        accountService.login(new LoginAnswer(callback));
    }

    /** Back is always consumed by the game, so this asks to confirm and then ends the app. */
    @Override
    public void exitGame(Activity activity, LoginListener callback) {
        // The confirm dialog cannot be cancelled, so the user has to pick either confirm or
        // cancel.
        DialogUtils.showConfirmDialog(activity, activity.getString(R.string.login_exit_confirm),
                new ExitConfirm(activity, callback), new ExitCancel(callback));
    }

    @Override
    public void getUserInfo(Context context, ExtraBundle user, LoginListener callback) {
        accountService.getUserInfo(new AccountAnswer(callback));
    }

    @Override
    public void getUserSignature(Context context, ExtraBundle user, LoginListener callback) {
        // The signature answer is whatever getTokenAndSsoid returns, passed on unchanged.
        accountService.getTokenAndSsoid(new AccountAnswer(callback));
    }

    @Override
    public void doGetVerifiedInfo(Activity activity, LoginListener callback) {
        accountService.getVerifiedState(new AccountAnswer(callback));
    }

    /** No leisure page on this channel. */
    @Override
    public void jumpLeisureSubject() {
    }
}
