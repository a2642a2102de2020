/*
 * Simulates the first start with two processes in one Robolectric run. startGate builds the
 * :agreementAuth application and runs the main-process attach on its own thread. It then polls for
 * the activity that thread starts, checks that the lock file exists, and builds that activity from
 * the captured intent. Accepting lets the main thread finish without error and writes the cert
 * file. Refusing, or a home-key broadcast, ends the main thread with AgreementRefusedException. A
 * separate test starts the main process directly and checks the ad platform and the SDK singletons
 * it sets up.
 */
package app.agreement;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.obvavo.core.R;
import com.obvavo.core.component.AgreementAuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import app.ad.cache.AdConfigManager;
import app.ad.core.AdLoaderFactory;
import app.channel.AdChannel;
import com.obvavo.xiaomiAdapter.ad.MiAdLoader;
import com.xiaomi.ad.mediation.MMAdStandIn;
import f.c.e.usercenter.UserCenterManager;

/** The first start: the main process waits on the agreement screen of the :agreementAuth process. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AgreementGateTest {
    Application agreementApp;
    /**
     * Written by the main-process thread and read by the test thread after join.
     */
    volatile Throwable mainError;
    Thread main;

    /** Starts the main process on its own thread, where it waits; returns the screen it started. */
    AgreementAuthActivity startGate() throws Exception {
        agreementApp = Processes.agreementProcess();
        // attachMain waits while the agreement is open, so it runs off the test thread; any
        // Throwable is kept for the test to inspect instead of being lost on that thread.
        main = new Thread(() -> {
            try {
                Processes.attachMain(agreementApp);
            } catch (Throwable t) {
                mainError = t;
            }
        });
        main.start();
        Intent intent = null;
        // Polls every 50 ms, up to about 5 s, for the activity the waiting main process asked the
        // agreement process to start; if none arrives, intent stays null.
        for (int i = 0; i < 100 && intent == null; i++) {
            Thread.sleep(50);
            intent = shadowOf(agreementApp).getNextStartedActivity();
        }
        // The lock file in the cache dir must exist while the main process waits.
        assertTrue(new File(agreementApp.getCacheDir(), "request_agreement_auth.lock").exists());
        return Robolectric.buildActivity(AgreementAuthActivity.class, intent).setup().get();
    }

    void click(AgreementAuthActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs whatever the click posted, such as a dialog or the finish.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void acceptLetsTheMainProcessGoOn() throws Exception {
        AgreementAuthActivity activity = startGate();
        click(activity, R.id.agreement_privacy_link);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        click(activity, R.id.agreement_accept);
        // Waits at most 5 s for the main-process thread to return after the accept.
        main.join(5000);
        assertNull(mainError);
        assertTrue(activity.isFinishing());
        assertTrue(new File(agreementApp.getFilesDir(), "agreement_auth.cert").exists());
        assertEquals(AdChannel.XIAOMI, GameApplication.getAdPlatform());
    }

    @Test
    public void mainProcessStartsTheSdks() throws Exception {
        // A manifest without the debug flag still names the ad platform.
        GameApplication.adPlatform = AdChannel.NOTHING;
        shadowOf(Processes.agreementProcess().getPackageManager()).getInternalMutablePackageInfo(Processes.PACKAGE)
                .applicationInfo.metaData.remove("ly_game_debug_flag_name");
        Processes.startMain();
        assertEquals(AdChannel.XIAOMI, GameApplication.getAdPlatform());
        assertNotNull(UserCenterManager.instance.userCenter);
        assertNotNull(AdConfigManager.instance);
        assertTrue(AdLoaderFactory.loaderRef.get() instanceof MiAdLoader);
        assertEquals("obvavo_demo_app", MMAdStandIn.appId);
    }

    @Test
    public void refuseEndsTheMainProcess() throws Exception {
        AgreementAuthActivity activity = startGate();
        click(activity, R.id.agreement_refuse);
        // The refusal asks for confirmation first, and only its positive button ends the main
        // process.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.join(5000);
        assertTrue(mainError instanceof AgreementRefusedException);
        // A refusal must not leave the cert file that an accept writes.
        assertFalse(new File(agreementApp.getFilesDir(), "agreement_auth.cert").exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeKeyRefusesToo() throws Exception {
        AgreementAuthActivity activity = startGate();
        // Android sends this broadcast with reason "homekey" when the home key is pressed; the
        // screen is expected to treat it as a refusal.
        activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        main.join(5000);
        assertTrue(mainError instanceof AgreementRefusedException);
        assertTrue(activity.isFinishing());
    }
}
