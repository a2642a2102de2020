/*
 * Asks a bound system service (ILandingPageServiceV2) to open a deep link for a package.
 * launchDeepLink holds connectionLock, binds on demand through ensureBound, waits up to one second
 * for onServiceConnected to deliver the binder and notify, then calls handleDeeplinkViaMsa. Its
 * finally block unbinds and drops the binder whenever a bind succeeded, so each call opens and
 * closes its own connection.
 */
package ad.click.handler;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import core.util.Logger;

import com.miui.systemAdSolution.landingPageV2.service.ILandingPageServiceV2;

import java.util.List;

public class RemoteInstallProxy {
    private static final String TAG = "RemoteInstallProxy";
    /**
     * Set from the connection callback, cleared on disconnect and in launchDeepLink's finally
     * block; read while holding connectionLock.
     */
    public ILandingPageServiceV2 landingPageService;
    /**
     * Result of the last bindService call; it decides whether launchDeepLink's finally block
     * unbinds.
     */
    public boolean bound;
    /**
     * Guards the binder and is the monitor ensureBound waits on. The wait releases it, so
     * onServiceConnected can enter and notify.
     */
    public final Object connectionLock = new Object();
    public Context context;
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                synchronized (connectionLock) {
                    landingPageService = ILandingPageServiceV2.Stub.asInterface(service);
                    connectionLock.notifyAll();
                }
            } catch (Exception e) {
                Logger.errorWithThrowable(TAG, "onServiceConnected", e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.debug(TAG, "onServiceDisconnected");
            synchronized (connectionLock) {
                landingPageService = null;
            }
        }
    };

    /**
     * True only if the package manager resolves at least one service for this action in that
     * package. A null context, an exception or no match all log an error and return false.
     */
    public final boolean isAdServiceAvailable(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction("miui.intent.action.ad.LANDING_PAGE_SERVICEV2");
            intent.setPackage("com.miui.systemAdSolution");
            if (context != null && context.getPackageManager() != null) {
                List<ResolveInfo> serviceInfos = context.getPackageManager().queryIntentServices(intent, 0);
                if (serviceInfos != null && serviceInfos.size() > 0) {
                    Logger.debug(TAG, "find the ad service in systemAdSolution.");
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "some exceptions occur when judge if there is the system ad app.", e);
        }
        Logger.error(TAG, "there is no a systemAdSolution app.");

        return false;
    }

    /**
     * The caller must hold connectionLock because this calls wait; launchDeepLink does. It binds
     * only when there is no binder and the service resolves. After a single wait of up to 1000 ms
     * it rechecks once, returning false on timeout. An InterruptedException reaches
     * launchDeepLink's catch block, which returns false.
     */
    public final boolean ensureBound() throws InterruptedException {
        if (this.landingPageService == null && this.isAdServiceAvailable(this.context)) {
            try {
                Intent intent = new Intent();
                intent.setAction("miui.intent.action.ad.LANDING_PAGE_SERVICEV2");
                intent.setPackage("com.miui.systemAdSolution");
                // bindService only reports whether binding started; the binder arrives later
                // through serviceConnection.
                bound = this.context.bindService(intent, this.serviceConnection, 1);
                Logger.debug(TAG, String.valueOf(bound));
            } catch (Exception e) {
                Logger.errorWithThrowable(TAG, "could not bind the service.", e);
            }
        }
        if (!isServiceBound()) {
            // wait for onServiceConnected to deliver the binder
            this.connectionLock.wait(1000);
            return isServiceBound();
        }
        return true;
    }

    public RemoteInstallProxy(Context context) {
        this.context = context;
    }


    /**
     * Returns the service's answer. It returns false when binding does not complete in time or any
     * exception occurs.
     */
    public boolean launchDeepLink(String channel, String packageName, String deepLink) {
        try {
            synchronized (connectionLock) {
                if (ensureBound()) {
                    Logger.debugJoin(TAG, "ready to launch", packageName, "");
                    return landingPageService.handleDeeplinkViaMsa(channel, packageName, deepLink);
                }
            }
            return false;
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "remote handle e : ", e);
            return false;
        } finally {
            // Unbinds also when the service has not connected yet, so the connection is not left.
            if (bound) {
                context.unbindService(serviceConnection);
                bound = false;
                landingPageService = null;
            }
        }
    }

    /**
     * Re-queries the package manager on every call, besides checking that a binder is present.
     */
    public final boolean isServiceBound() {
        return isAdServiceAvailable(context) && landingPageService != null;
    }
}
