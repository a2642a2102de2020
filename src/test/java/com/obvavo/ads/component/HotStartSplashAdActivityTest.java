/*
 * Runs GameV2Activity in a fresh main process, sends it to the background and back, and checks
 * whether it starts HotStartSplashAdActivity. setUp clears the splash's last show time and skip
 * flag, then lets 3.5 s of frames pass so the game's startup work is done before any test
 * backgrounds it. show builds the splash from the intent and gives it 100 ms of frames.
 */
package com.obvavo.ads.component;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.obvavo.cocosplayer.bridge.BridgeContainer;
import com.obvavo.cocosplayer.component.GameV2Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowChoreographer;

import app.ad.core.model.AdItem;
import app.agreement.Processes;

/** The hot-start splash: back in the game from the background. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HotStartSplashAdActivityTest {
    ActivityController<GameV2Activity> game;

    @Before
    public void setUp() throws Exception {
        Processes.startMain();
        // With the choreographer paused, frames, and so the splash countdown, advance only as
        // idleFor moves the clock.
        ShadowChoreographer.setPaused(true);
        HotStartSplashAdActivity.lastShowMillis = 0;
        HotStartSplashAdActivity.skipState.flag.set(false);
        game = Robolectric.buildActivity(GameV2Activity.class).setup();
        SplashAdActivityTest.idleFor(3500);
    }

    /** Background, then back: the splash screen the game started, or null. */
    Intent backToGame() {
        // The UI_HIDDEN trim marks the game as gone to the background before the lifecycle cycle
        // brings it back to the front.
        game.get().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        game.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the return to the game started nothing.
        return shadowOf(game.get()).getNextStartedActivity();
    }

    static HotStartSplashAdActivity show(Intent intent) {
        HotStartSplashAdActivity splash = Robolectric.buildActivity(HotStartSplashAdActivity.class, intent).setup().get();
        SplashAdActivityTest.idleFor(100);
        return splash;
    }

    @Test
    public void showsOnceThenNotInsideTheInterval() {
        Intent intent = backToGame();
        assertEquals(HotStartSplashAdActivity.class.getName(), intent.getComponent().getClassName());
        // The pending ad is chosen before the splash is built, so the placement is checked on the
        // static rather than on the intent.
        assertEquals("hot_start_1", HotStartSplashAdActivity.pendingAd.item.getItemId());
        HotStartSplashAdActivity splash = show(intent);
        assertTrue(HotStartSplashAdActivity.isShowing.get());
        assertTrue(splash.findViewById(com.obvavo.ads.R.id.native_splash_close).isShown());
        // 5.5 s of frames runs out the splash, which finishes itself; a return right after falls
        // inside the interval, so nothing starts.
        SplashAdActivityTest.idleFor(5500);
        assertTrue(splash.isFinishing());
        assertNull(backToGame());
    }

    @Test
    public void noneAfterJumpLeisureSubjectThenAgain() {
        // jumpLeisureSubject suppresses one hot-start splash: the first return starts nothing, the
        // second does.
        BridgeContainer.jumpLeisureSubject();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(backToGame());
        assertNotNull(backToGame());
    }

    @Test
    public void failedAdEndsTheSplash() {
        // An item with an empty id replaces the pending ad, so its load fails and the splash
        // finishes within its first 100 ms.
        HotStartSplashAdActivity.pendingAd.item = new Gson().fromJson("{\"id\":\"\",\"adType\":\"hotStart\",\"adStyle\":1}", AdItem.class);
        HotStartSplashAdActivity splash = show(new Intent(game.get(), HotStartSplashAdActivity.class));
        assertTrue(splash.isFinishing());
    }
}
