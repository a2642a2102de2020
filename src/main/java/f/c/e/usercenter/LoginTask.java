package f.c.e.usercenter;

import android.app.Activity;

import app.ads.core.ExtraBundle;

public final class LoginTask implements Runnable {
    public final Activity activity;
    public final ExtraBundle user;
    public final LoginListener callback;
    public final UserCenterManager userCenter;

    public LoginTask(UserCenterManager userCenter, Activity activity, ExtraBundle user, LoginListener callback) {
        this.userCenter = userCenter;
        this.activity = activity;
        this.user = user;
        this.callback = callback;
    }

    @Override
    public final void run() {
        userCenter.userCenter.login(activity, user, callback);
    }
}
