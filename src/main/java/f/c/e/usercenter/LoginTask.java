/*
 * Runnable that defers a login call, forwarding the captured activity, user bundle and listener to
 * the manager's UserCenter when run. run needs userCenter to be non-null at that moment.
 */
package f.c.e.usercenter;

import android.app.Activity;

import app.ads.core.ExtraBundle;

public final class LoginTask implements Runnable {
    public final Activity activity;
    public final ExtraBundle user;
    public final LoginListener callback;
    public final UserCenterManager manager;

    public LoginTask(UserCenterManager manager, Activity activity, ExtraBundle user, LoginListener callback) {
        this.manager = manager;
        this.activity = activity;
        this.user = user;
        this.callback = callback;
    }

    @Override
    public final void run() {
        manager.userCenter.login(activity, user, callback);
    }
}
