/*
 * Drives the float icon ad under Robolectric. The first test registers one view with the float
 * controller and lets a show attempt load and display it. It then replays a drag with synthetic
 * touch events and checks that the icon snaps to the right edge without firing its click listener.
 * Finally it checks that the close button hides the icon and that the next attempt shows it again.
 * The second test builds a view with an empty placement id, records listener error codes, loads it
 * and expects exactly one no-placement error. Both tests advance the main looper by hand, so
 * posted work such as loads and the snap only runs at those idle calls.
 */
package ad.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.obvavo.ads.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ad.core.AdError;
import app.ads.AdStyle;
import app.ads.AdType;
import app.ads.BaseAd;
import app.ads.FloatIconView;
import app.ads.core.AppConfig;
import app.ads.core.ExtraBundle;
import app.ad.cache.AdFactoryRegistry;
import app.sdk.ads.selection.floaticon.FloatController;
import com.xiaomi.ad.mediation.MMAdStandIn;
import f.c.d.l.adsorb.AdsorbView;

/** The float icon: a run of the float manager loads and shows it, drag and snap, close; a failed load. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FloatIconStyleTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own set-up activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The bundle carries the placement id, the float type and the multi-style value; the chosen
     * style implementation is read back later through view.api.
     */
    private FloatIconView floatView(String placementId) {
        return new FloatIconView(activity, ExtraBundle.create().put("ad_placement_id", placementId)
                .put("adType", AdType.FLOAT_AD).put("adStyle", AdStyle.MULTI_STYLE));
    }

    private void touch(View v, int action, float x, float y) {
        // Every event uses the current uptime as both its down time and its event time, so the
        // moves of a drag do not share the down time of their ACTION_DOWN.
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void floatShowsDragsSnapsToEdgeAndCloses() {
        AppConfig.initConfig(activity);
        FloatController floats = AdFactoryRegistry.getFloatController();
        FloatIconView view = floatView("float-1");
        // Weight 1, and the only float in the pool, so the show attempt can only pick this view.
        floats.addAd(activity, view, 1);
        // Nothing is ready: the run loads the pool, and the loaded float shows.
        floats.tryShowAd(activity);
        // One second of looper time lets the posted load and show finish before the checks.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(view.api instanceof FloatAdRandomLayout);
        AdsorbView icon = ((FloatIconAdBase) view.api).containerHolder.get();
        assertTrue(view.isShow());
        // The float's data is used up by this show, so the next run loads a new one.
        assertFalse(view.isReady());

        // The x at which the icon sits flush against the parent's right edge; the snap should end
        // here.
        float right = icon.parentWidth - icon.getWidth();
        boolean[] clicked = {false};
        icon.setOnClickListener(v -> clicked[0] = true);
        touch(icon, MotionEvent.ACTION_DOWN, 10, 10);
        touch(icon, MotionEvent.ACTION_MOVE, 60, 80);
        // The last move ends at 70% of the parent width, past the middle; mid-drag the icon must
        // sit strictly between the two edges.
        touch(icon, MotionEvent.ACTION_MOVE, icon.parentWidth * 0.7f, 200);
        assertTrue(icon.getX() > 0 && icon.getX() < right);
        touch(icon, MotionEvent.ACTION_UP, icon.parentWidth * 0.7f, 200);
        // The snap runs on looper time, and the icon must end within half a pixel of the right
        // edge.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(right, icon.getX(), 0.5f);
        assertEquals(AdsorbView.Side.RIGHT, icon.getAdsorptionPosition());
        // A drag is no click.
        assertFalse(clicked[0]);

        icon.findViewById(R.id.self_render_float_ad_close).performClick();
        assertFalse(view.isShow());
        // Closing both marks the view not shown and detaches the icon from its parent.
        assertNull(icon.getParent());

        // The view stays registered after the close, so a further attempt can show it again.
        floats.tryShowAd(activity);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(view.isShow());
    }

    @Test
    public void failedLoadReachesTheStyleErrorPath() {
        List<String> events = new ArrayList<>();
        // The empty placement id is what makes this load fail.
        FloatIconView view = floatView("");
        // The listener only records error codes, as "error <code>" strings, so the expected list
        // compares by code alone.
        view.api.getAdApi().withListener(new FloatController.FloatListener(activity) {
            @Override
            public void onAdEvent(BaseAd ad, AdError error) {
                events.add("error " + error.code);
            }
        }).build();
        view.loadAd();
        // idle() runs only tasks already due, and that is enough for the error callback to arrive.
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("error " + MMAdStandIn.ERROR_NO_PLACEMENT), events);
        assertFalse(view.isReady());
    }
}
