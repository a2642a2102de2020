/*
 * Runnable that defers a verified-info request, passing the captured activity and listener to the
 * manager's UserCenter when run. run needs a non-null userCenter.
 */
package f.c.e.usercenter;

import android.app.Activity;

public final class VerifiedInfoTask implements Runnable {
    public final Activity activity;
    public final LoginListener callback;
    public final UserCenterManager manager;

    public VerifiedInfoTask(UserCenterManager manager, Activity activity, LoginListener callback) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        manager.userCenter.doGetVerifiedInfo(activity, callback);
    }
}
