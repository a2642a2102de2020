/*
 * Checks the native ad styles. The nativeAd helper builds an unloaded view for a style and records
 * listener errors as "error <code>" strings in the shared list. One test shows before any load and
 * expects no show and a not-ready error. The other prepares and binds each style's container 40
 * times, records whether a CTA bar is present, and checks that the pulse animation runs once a bar
 * has appeared.
 */
package ad.view;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;

import com.obvavo.ads.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ads.nativead.listener.NativeAdManager;
import app.ad.core.AdError;
import app.ads.AdStyle;
import app.ads.AdType;
import app.ads.BaseAd;
import app.ads.NativeAdView;
import app.ads.core.ExtraBundle;

/** The native styles (cluster C): shown over the game screen at the given place and size. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeStylesTest {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final List<String> events = new ArrayList<>();

    /**
     * No load happens here; ctaBars drives prepareContainer and bindContainer directly, so these
     * tests need no ad data.
     */
    NativeAdView nativeAd(AdStyle style) {
        NativeAdView view = new NativeAdView(activity, ExtraBundle.create().put("ad_placement_id", "native-1")
                .put("adType", AdType.NATIVE_AD).put("adStyle", style));
        view.api.getAdApi().withListener(new NativeAdManager.NativeAdListener(activity) {
            @Override
            public void onAdEvent(BaseAd ad, AdError error) {
                events.add("error " + error.code);
            }
        });
        return view;
    }

    @Test
    public void showBeforeTheLoadReportsNotReady() {
        NativeAdView view = nativeAd(AdStyle.V2);
        view.show();
        // Showing before any load leaves the view hidden and reports exactly one not-ready error.
        assertFalse(view.isShow());
        assertEquals(List.of("error " + AdError.AD_NOT_READY.code), events);
    }

    @Test
    public void eachStyleDrawsItsOwnLayouts() {
        // V1: the side layouts (no CTA bar); V2: a CTA bar on top or at the bottom, pulsing; the others: all four.
        assertEquals(Set.of(false), ctaBars(nativeAd(AdStyle.V1)));
        assertEquals(Set.of(true), ctaBars(nativeAd(AdStyle.V2)));
        assertEquals(Set.of(false, true), ctaBars(nativeAd(AdStyle.MULTI_STYLE)));
    }

    Set<Boolean> ctaBars(NativeAdView view) {
        // The style implementation is a NativeAdBase, whose container and animator set the loop
        // inspects.
        NativeAdBase ad = (NativeAdBase) view.api;
        Set<Boolean> seen = new HashSet<>();
        for (int i = 0; i < 40; i++) {
            ad.prepareContainer();
            // Binding happens each round because the pulse animation is expected to start only
            // once a CTA bar is bound.
            ad.bindContainer(ad.container.get());
            seen.add(ad.container.get().findViewById(R.id.native_cta_container) != null);
            // The check is cumulative. Before any CTA bar the animator must not have started, and
            // after the first one it must stay started, even through later rounds without a bar.
            assertEquals(seen.contains(true), ad.animatorSet.isStarted());
        }
        return seen;
    }
}
