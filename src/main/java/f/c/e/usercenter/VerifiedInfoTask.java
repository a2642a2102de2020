package f.c.e.usercenter;

import android.app.Activity;

public final class VerifiedInfoTask implements Runnable {
    public final Activity activity;
    public final LoginListener callback;
    public final UserCenterManager userCenter;

    public VerifiedInfoTask(UserCenterManager userCenter, Activity activity, LoginListener callback) {
        this.userCenter = userCenter;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        userCenter.userCenter.doGetVerifiedInfo(activity, callback);
    }
}
