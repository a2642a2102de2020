/*
 * Contract for a pluggable user-center implementation that UserCenterManager loads by class name.
 * initUserCenter prepares it with the Application, and the other operations except
 * jumpLeisureSubject report through a LoginListener.
 */
package f.c.e.usercenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.ads.core.ExtraBundle;

public interface UserCenter {
    void initUserCenter(Application application);
    void login(Activity activity, ExtraBundle user, LoginListener callback);
    void exitGame(Activity activity, LoginListener callback);
    void getUserInfo(Context context, ExtraBundle user, LoginListener callback);
    void getUserSignature(Context context, ExtraBundle user, LoginListener callback);
    void doGetVerifiedInfo(Activity activity, LoginListener callback);
    void jumpLeisureSubject();
}
