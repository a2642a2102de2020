/*
 * Opens SplashAdActivity with or without a placement extra and steps the paused choreographer in
 * 50 ms frames to follow the skip countdown, the blurred background's cache identity and the
 * fallback to the company-info lines. start builds the activity and runs 100 ms; idleFor is also
 * used by HotStartSplashAdActivityTest, whose timings depend on its step size.
 */
package com.obvavo.ads.component;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimatorSet;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.obvavo.core.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowChoreographer;

import java.security.MessageDigest;
import java.time.Duration;
import java.util.Arrays;

import ad.view.AbstractAd;
import app.ad.core.AdError;
import app.ads.BlurCenterCrop;
import app.agreement.Processes;

/** The cold-start splash: the ad of the placement, else the company info, then the game. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SplashAdActivityTest {
    @Before
    public void setUp() throws Exception {
        Processes.startMain();
        // Animations (the skip countdown) advance only with the clock.
        ShadowChoreographer.setPaused(true);
    }

    static SplashAdActivity start(String placement) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashAdActivity.class);
        SplashAdActivity activity = Robolectric.buildActivity(SplashAdActivity.class,
                placement == null ? intent : intent.putExtra("ad_placement_id", placement)).setup().get();
        // A frame lets the first layout pass (and the posted ad load) run.
        idleFor(100);
        return activity;
    }

    /** In frame-sized steps, as the paused choreographer draws a frame per clock step. */
    static void idleFor(long millis) {
        // Rounds up to whole 50 ms steps: idleFor(100) is two steps, idleFor(120) three steps or
        // 150 ms, and idleFor(0) does nothing.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void splashAdShowsThenTheGame() throws Exception {
        SplashAdActivity activity = start("splash_1");
        Button skip = activity.findViewById(com.obvavo.ads.R.id.native_splash_close);
        assertTrue(skip.isShown());
        // Right after start the countdown shows its first value, 5.
        assertEquals("Skip 5", skip.getText().toString());
        TextView title = activity.findViewById(com.obvavo.ads.R.id.native_splash_title);
        assertEquals(activity.getString(R.string.splash_title), title.getText().toString());
        // Its blurred background is cached apart from a plain centre crop of the same image.
        RequestOptions blur = RequestOptions.bitmapTransform(new BlurCenterCrop(activity));
        RequestOptions plain = RequestOptions.bitmapTransform(new CenterCrop());
        // If equals or hashCode matched, Glide could mix up the blurred and the plain result in
        // its memory cache keys.
        assertFalse(blur.equals(plain) || blur.hashCode() == plain.hashCode());
        MessageDigest blurKey = MessageDigest.getInstance("SHA-256"), plainKey = MessageDigest.getInstance("SHA-256");
        new BlurCenterCrop(activity).updateDiskCacheKey(blurKey);
        new CenterCrop().updateDiskCacheKey(plainKey);
        // The same for the disk cache: each transformation writes its identity into a SHA-256
        // digest, and the two digests must differ.
        assertFalse(Arrays.equals(blurKey.digest(), plainKey.digest()));
        // At 2.6 s in the label has moved on and the activity is still open; 3 s later it has
        // finished.
        idleFor(2500);
        assertNotEquals("Skip 5", skip.getText().toString());
        assertFalse(activity.isFinishing());
        idleFor(3000);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingTheSplashEndsTheButtonPulse() {
        SplashAdActivity activity = start("splash_1");
        // The pulse animator belongs to the ad's view object, reached through the holder the
        // activity keeps.
        AnimatorSet pulse = ((AbstractAd<?, ?, ?>) activity.adHolder.value.api).animatorSet;
        assertTrue(pulse.isStarted());
        // onDestroy called directly must stop the pulse.
        activity.onDestroy();
        assertFalse(pulse.isStarted());
    }

    @Test
    public void companyInfoWithoutPlacementOrWhenTheAdFails() {
        SplashAdActivity noPlacement = start(null);
        LinearLayout lines = noPlacement.findViewById(R.id.other_text_container);
        assertEquals(4, lines.getChildCount());
        // Back is consumed, returning true, and does not end the splash.
        assertTrue(noPlacement.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idleFor(2400);
        assertFalse(noPlacement.isFinishing());
        SplashAdActivity failed = start("splash_1");
        // Reporting NETWORK_ERROR for its own ad switches the second activity to the same
        // company-info lines.
        failed.onAdEvent(failed.adHolder.value, AdError.NETWORK_ERROR);
        assertTrue(failed.findViewById(R.id.other_text_container).isShown());
        idleFor(2600);
        // By now noPlacement has had 5.2 s of frames (it was still open at 2.5 s) and failed 2.6 s
        // since its error; both must have finished.
        assertTrue(noPlacement.isFinishing());
        assertTrue(failed.isFinishing());
    }
}
