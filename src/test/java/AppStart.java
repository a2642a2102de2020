/*
 * Drives the start-up in a single test. Time moves only through run(), which steps the paused main
 * looper and sleeps briefly. Each stage waits on that clock before the next begins, and screen()
 * records what is visible at each step.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvavo.ads.component.SplashAdActivity;
import com.obvavo.cocosplayer.component.GameV2Activity;
import com.obvavo.core.R;
import com.obvavo.core.component.AgreementAuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.agreement.GameApplication;
import app.agreement.Processes;
import app.agreement.ui.LogoActivity;
import app.game.agreement.http.RequestClient;
import devserver.StubServer;

/**
 * The start (README): Android's part of the app under Robolectric. The agreement screen in the
 * :agreementAuth process, accepted; then the main process behind the gate: the launcher, the cold
 * splash, the game, and the calls of -Dgame.calls made as the game script makes them.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // With the choreographer paused, frames advance only as run() idles the looper. This makes
        // run() the test's clock.
        ShadowChoreographer.setPaused(true);
        Application agreementApp = Processes.agreementProcess();
        AgreementAuthActivity agreement = Robolectric.buildActivity(AgreementAuthActivity.class).setup().get();
        screen(agreement, "1_agreement");
        // The click posts to the screen's handler. run(100) lets it write the cert, delete the
        // lock and finish the screen.
        agreement.findViewById(R.id.agreement_accept).performClick();
        run(100);
        System.out.println("agreement accepted, finishing = " + agreement.isFinishing());

        GameApplication app = Processes.attachMain(agreementApp);
        RuntimeEnvironment.application = app;
        // The services' setting points at the stand-in server (README).
        StubServer server = StubServer.start(0, new File("src/test/resources/stubserver"));
        // The base URL is set in the app's meta-data before app.onCreate(), so start-up code
        // already sees the server's address.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(RequestClient.BASE_URL_META, server.baseUrl());
        app.onCreate();
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        screen(logo, "2_logo");
        ShadowActivity.PermissionsRequest request = shadowOf(logo).getLastRequestedPermission();
        // A null request means the launcher asked for no permission, and the grant step is
        // skipped.
        if (request != null) {
            System.out.println("permissions asked: " + Arrays.toString(request.requestedPermissions) + ", granted");
            shadowOf(app).grantPermissions(request.requestedPermissions);
            // One GRANTED entry per requested permission, so the result arrays match in length.
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            logo.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
        run(100);
        // Intents are popped in the order the launcher started them. The first is taken as the
        // splash and the second as the game.
        Intent splashIntent = shadowOf(logo).getNextStartedActivity();
        Intent gameIntent = shadowOf(logo).getNextStartedActivity();

        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class, splashIntent).setup().get();
        run(1000);
        screen(splash, "3_splash");
        // At most 100 steps of 100 ms, which is 10 s of looper time. The loop stops early once the
        // splash is finishing.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            run(100);
        }
        System.out.println("splash finished = " + splash.isFinishing());

        GameV2Activity game = Robolectric.buildActivity(GameV2Activity.class, gameIntent).setup().get();
        run(1000);
        screen(game, "4_game_logo");
        run(3000);
        screen(game, "5_game");
        String calls = System.getProperty("game.calls", "");
        // An empty or absent property gives one blank piece, which the trim check skips.
        // "A.b(1);C.d()" makes two calls.
        for (String call : calls.split(";")) {
            if (!call.trim().isEmpty()) {
                System.out.println("call " + call.trim() + " -> " + call(call.trim()));
                run(1000);
            }
        }
        screen(game, "6_game_after_calls");
        server.stop();
    }

    /**
     * The main looper in frame-sized steps (the paused choreographer draws a frame per step), each
     * with a little real time for the answers of the app's background threads.
     */
    static void run(long millis) throws InterruptedException {
        // Each pass advances 50 ms of looper time and sleeps 20 ms of real time. run(100) is 2
        // passes, and run(1000) is 20 passes with 400 ms of real sleep.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** "Class.method(arg, ...)" on com.obvavo.cocosplayer.bridge, by name as the script bridge does. */
    static Object call(String call) throws Exception {
        // For "Ads.show(3, \"x\")": the name is "Ads.show", the args are "3" and " \"x\"", and the
        // class is com.obvavo.cocosplayer.bridge.Ads. Arguments are split on every comma, so an
        // argument cannot contain one.
        String name = call.substring(0, call.indexOf('('));
        String body = call.substring(call.indexOf('(') + 1, call.lastIndexOf(')')).trim();
        String[] args = body.isEmpty() ? new String[0] : body.split(",");
        Class<?> type = Class.forName("com.obvavo.cocosplayer.bridge." + name.substring(0, name.lastIndexOf('.')));
        for (Method m : type.getMethods()) {
            // The first public method with this name and argument count is used. Overloads that
            // differ only in parameter types are not told apart.
            if (m.getName().equals(name.substring(name.lastIndexOf('.') + 1)) && m.getParameterCount() == args.length) {
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    // Strips at most one leading and one trailing double quote.
                    String a = args[i].trim().replaceAll("^\"|\"$", "");
                    Class<?> p = m.getParameterTypes()[i];
                    // Only int, long, boolean and double are converted. Any other parameter type
                    // receives the raw string.
                    values[i] = p == int.class ? Integer.valueOf(a) : p == long.class ? Long.valueOf(a)
                            : p == boolean.class ? Boolean.valueOf(a) : p == double.class ? Double.valueOf(a) : a;
                }
                // Invoking on null reaches static methods only.
                return m.invoke(null, values);
            }
        }
        throw new NoSuchMethodException(call);
    }

    /** Prints the activity and its visible texts, and saves its screenshot under target/screens/. */
    static void screen(Activity activity, String name) throws Exception {
        // One short run first, so pending posts and frames land before the capture.
        run(50);
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        texts(root, texts);
        System.out.println("== " + activity.getClass().getName() + " " + texts);
        // The root is measured, laid out and drawn at a fixed 480 by 800, whatever the activity's
        // real size.
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        root.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void texts(View view, List<String> out) {
        // Collects only non-empty TextViews that are shown, in depth-first order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        // The instanceof test sits in the loop condition, so a view with no children ends the
        // recursion at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
