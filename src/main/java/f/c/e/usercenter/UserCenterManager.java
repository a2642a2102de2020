/*
 * Holds the process-wide UserCenter, created by reflection from the class name stored in the
 * application's meta-data.
 */
package f.c.e.usercenter;

import android.app.Application;

import app.ads.core.ProcessUtils;

public class UserCenterManager {
    public static UserCenterManager instance;
    public UserCenter userCenter;

    public UserCenterManager(Application app) {
        try {
            String clazz = ProcessUtils.getMetaData(app, "ly_user_center_class_name");
            // The named class needs a public no-arg constructor. Any failure here is swallowed,
            // leaving userCenter null, or set but not fully initialized if initUserCenter throws.
            userCenter = (UserCenter) Class.forName(clazz).newInstance();
            userCenter.initUserCenter(app);
        } catch (Throwable e) {
        }
    }

    /**
     * Only the first call builds the instance; later calls ignore their argument.
     */
    public static void init(Application app) {
        if (instance == null) {
            synchronized (UserCenterManager.class) {
                if (instance == null) {
                    instance = new UserCenterManager(app);
                }
            }
        }
    }
}
