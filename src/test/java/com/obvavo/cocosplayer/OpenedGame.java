package com.obvavo.cocosplayer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.obvavo.cocosplayer.component.GameV2Activity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

import app.agreement.Processes;

/**
 * Base of the tests on the game screen: a fresh main process behind the accepted agreement opens
 * GameV2Activity; what the app hands the game script (evalString, printed) is kept in out.
 */
public abstract class OpenedGame {
    protected final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * The real System.out, put back after each test so later output stops going into this test's
     * buffer.
     */
    private final PrintStream stdout = System.out;
    protected ActivityController<GameV2Activity> controller;
    protected GameV2Activity activity;

    @Before
    public void open() throws Exception {
        Processes.startMain();
        // Redirected before the activity opens, so the script's first calls land in out too.
        // Autoflush keeps out current when it is read.
        System.setOut(new PrintStream(out, true));
        controller = Robolectric.buildActivity(GameV2Activity.class).setup();
        activity = controller.get();
    }

    @After
    public void restore() {
        System.setOut(stdout);
    }

    protected void idle(long millis) {
        // Runs every task due within the time, advancing the main looper's clock. With 0 it runs
        // only what is already due.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
