/*
 * Checks the native interstitial styles under Robolectric. The interstitial helper builds a view
 * for a style, attaches a listener that appends "click" and "close" to the shared event list,
 * loads, idles the main looper and shows, so each test starts from a shown ad. The tests check the
 * bound title and description, the close button that appears only after a delay, the close that
 * follows a CTA click one second later, and which layouts each style class picks, judged by the
 * image views in the prepared container.
 */
package ad.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;
import com.xiaomi.ad.mediation.MMAdStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ads.inters.listener.InterAdManager;
import app.ads.AdStyle;
import app.ads.AdType;
import app.ads.BaseAd;
import app.ads.InterstitialAdView;
import app.ads.core.ExtraBundle;

/** The native interstitial styles (cluster D): a dialog that its close button closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeIntersStylesTest {
    /**
     * One activity and one empty event list per test, since JUnit makes a new instance for each
     * test method.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final List<String> events = new ArrayList<>();

    InterstitialAdView interstitial(AdStyle style) {
        InterstitialAdView view = new InterstitialAdView(activity, ExtraBundle.create().put("ad_placement_id", "inters-1")
                .put("adType", AdType.NATIVE_INTERS_AD).put("adStyle", style));
        view.api.getAdApi().withListener(new InterAdManager.InterAdListener(activity) {
            @Override
            public void onAdClick(BaseAd ad) {
                events.add("click");
            }

            @Override
            public void onAdClose(BaseAd ad) {
                events.add("close");
            }
        });
        // The looper is idled between load and show so that the load has finished when show is
        // called.
        view.loadAd();
        shadowOf(getMainLooper()).idle();
        view.show();
        return view;
    }

    @Test
    public void nativeInterstitialShowsAndItsCloseButtonClosesIt() {
        InterstitialAdView view = interstitial(AdStyle.V1);
        assertTrue(view.isShow());
        // Style V1 is served by NativeIntersV1Ad, and its container holds the rendered views the
        // checks look up.
        SelfRenderAdContainer shown = ((NativeIntersV1Ad) view.api).container.get();
        // Title and description each from their own getter (they were swapped).
        assertEquals(MMAdStandIn.title("inters-1"), ((TextView) shown.findViewById(R.id.native_inters_title)).getText().toString());
        assertEquals(MMAdStandIn.description("inters-1"), ((TextView) shown.findViewById(R.id.native_inters_desc)).getText().toString());
        View close = shown.findViewById(R.id.native_inters_close);
        // The close button starts hidden and appears only after a delay.
        assertEquals(View.GONE, close.getVisibility());

        // 1.5 s of looper time is enough for the button to become visible.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertFalse(view.isShow());
        // The close button produces only the close callback, with no click before it.
        assertEquals(List.of("close"), events);
    }

    @Test
    public void aClickClosesTheAdASecondLater() {
        InterstitialAdView view = interstitial(AdStyle.V4);
        // An extra idle, so that anything the show posted has run before the CTA click.
        shadowOf(getMainLooper()).idle();
        ((NativeInterstitialAd) view.api).container.get().findViewById(R.id.native_inters_cta).performClick();
        // The click is reported at once while the ad stays shown; the close, and its callback,
        // come one second of looper time later.
        assertEquals(List.of("click"), events);
        assertTrue(view.isShow());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(view.isShow());
        assertEquals(List.of("click", "close"), events);
    }

    @Test
    public void eachStyleDrawsItsOwnLayouts() {
        // Told apart by their images: v1 none, v2 and v3 a gif, v4 a gif and the ribbon.
        assertEquals(Set.of("v1"), kinds(new NativeIntersV1Ad(activity, ExtraBundle.create(), null)));
        assertEquals(Set.of("v2/3"), kinds(new NativeIntersV2Ad(activity, ExtraBundle.create(), null)));
        assertEquals(Set.of("v2/3"), kinds(new NativeIntersV3Ad(activity, ExtraBundle.create(), null)));
        assertEquals(Set.of("v4"), kinds(new NativeIntersV4Ad(activity, ExtraBundle.create(), null)));
        // The random style must produce every layout kind across the 40 preparations made by
        // kinds().
        assertEquals(Set.of("v1", "v2/3", "v4"), kinds(new NativeIntersRandomAd(activity, ExtraBundle.create(), null)));
    }

    /**
     * Each round prepares a fresh container and classifies it. The ribbon view means v4, else the
     * gif view means v2/3, else v1. The ribbon is checked first because a v4 container also
     * carries the gif.
     */
    Set<String> kinds(NativeInterstitialAd ad) {
        Set<String> seen = new HashSet<>();
        // A style that picks at random needs many rounds to show all of its layouts; a fixed style
        // yields a one-element set.
        for (int i = 0; i < 40; i++) {
            ad.prepareContainer();
            SelfRenderAdContainer c = ad.container.get();
            seen.add(c.findViewById(R.id.native_inter_gif_caidai) != null ? "v4"
                    : c.findViewById(R.id.native_inters_gif) != null ? "v2/3" : "v1");
        }
        return seen;
    }
}
