/*
 * Runnable that defers a user-signature request, passing the captured context, user bundle and
 * listener to the manager's UserCenter when run. run needs userCenter to be non-null then.
 */
package f.c.e.usercenter;

import android.content.Context;

import app.ads.core.ExtraBundle;

public final class UserSignatureTask implements Runnable {
    public final Context context;
    public final ExtraBundle user;
    public final LoginListener callback;
    public final UserCenterManager manager;

    public UserSignatureTask(UserCenterManager manager, Context context, ExtraBundle user, LoginListener callback) {
        this.manager = manager;
        this.context = context;
        this.user = user;
        this.callback = callback;
    }

    @Override
    public final void run() {
        manager.userCenter.getUserSignature(context, user, callback);
    }
}
