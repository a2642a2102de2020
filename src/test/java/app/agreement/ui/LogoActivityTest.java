/*
 * Drives LogoActivity in a freshly started main process and checks both ways it reaches the game:
 * after the permission answer, and without asking when the last request was recent. Each test ends
 * in assertGameStarted, which reads the two activities the logo started and requires the logo
 * itself to be finishing.
 */
package app.agreement.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.obvavo.ads.component.SplashAdActivity;
import com.obvavo.cocosplayer.component.GameV2Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;

import app.ads.core.AppConfig;
import app.agreement.GameApplication;
import app.agreement.Processes;

/** The launcher: logo, the permission request, then the game with its cold splash on top. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LogoActivityTest {
    GameApplication app;

    @Before
    public void setUp() throws Exception {
        // startMain resets the statics and makes this GameApplication the current application, so
        // shadowOf(app) and app.getPackageManager act on the process the activity runs in.
        app = Processes.startMain();
    }

    void assertGameStarted(LogoActivity activity) {
        // Runs the work posted to the main looper, so the starts the logo schedules have happened
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric hands out the started intents last first: the splash, then the game below it.
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashAdActivity.class.getName(), splash.getComponent().getClassName());
        // The second read returns the intent started earlier, so the order of the two reads
        // matters.
        assertEquals(GameV2Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("splash_1", splash.getStringExtra("ad_placement_id"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void answeredPermissionRequestStartsTheGame() {
        LogoActivity activity = Robolectric.buildActivity(LogoActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(3000101, request.requestCode);
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // The answer is delivered by hand, with the same request code the activity asked with.
        activity.onRequestPermissionsResult(3000101, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertGameStarted(activity);
    }

    @Test
    public void askedWithinTwoDaysGoesOnWithoutAsking() {
        // A last request time one second ago lies inside the window the activity checks, so it
        // skips the request even though a rationale would be shown.
        AppConfig.getConfig().putLong(GameActivity.LAST_REQUEST_PERMISSION_TIME, System.currentTimeMillis() - 1000);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        LogoActivity activity = Robolectric.buildActivity(LogoActivity.class).setup().get();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertGameStarted(activity);
    }
}
